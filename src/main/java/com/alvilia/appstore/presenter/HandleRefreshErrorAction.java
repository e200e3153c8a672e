/*
 * Passes each emitted value, cast to ErrorResult, to AppListPresenter.showError, exactly as
 * HandleErrorAction does, so the two classes behave the same and a caller chooses between them by
 * name alone.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class HandleRefreshErrorAction implements Action1 {
  private final AppListPresenter presenter;
  
  private HandleRefreshErrorAction(AppListPresenter paramAppListPresenter) {
      this.presenter = paramAppListPresenter;
  }
  
  public static Action1 create(AppListPresenter paramAppListPresenter) {
    return new HandleRefreshErrorAction(paramAppListPresenter);
  }
  
  @Override
  public void call(Object paramObject) {
    this.presenter.showError((ErrorResult)paramObject);
  }
}
