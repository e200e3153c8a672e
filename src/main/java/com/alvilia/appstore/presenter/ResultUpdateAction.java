/*
 * Casts each emitted value to ErrorResult and passes it to the presenter's hideLoading, not to
 * handleStateChange as most of the ErrorResult actions here do.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class ResultUpdateAction implements Action1 {

  private final AppListPresenter2 presenter;

  private ResultUpdateAction(AppListPresenter2 presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(AppListPresenter2 presenter) {
    return new ResultUpdateAction(presenter);
  }

  @Override public void call(Object value) {
    presenter.hideLoading((ErrorResult) value);
  }
}
