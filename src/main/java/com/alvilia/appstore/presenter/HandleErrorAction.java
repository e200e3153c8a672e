/*
 * Routes an emitted error to the presenter given to create: call casts the value to ErrorResult
 * and shows it through AppListPresenter.showError, and a value of any other type throws
 * ClassCastException.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class HandleErrorAction implements Action1 {
  private final AppListPresenter presenter;
  
  private HandleErrorAction(AppListPresenter paramAppListPresenter) {
      this.presenter = paramAppListPresenter;
  }
  
  public static Action1 create(AppListPresenter paramAppListPresenter) {
    return new HandleErrorAction(paramAppListPresenter);
  }
  
  @Override
  public void call(Object paramObject) {
      this.presenter.showError((ErrorResult)paramObject);
  }
}
