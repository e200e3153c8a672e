/*
 * Routes the emitted value, cast to ErrorResult, into the presenter's handleStateChange; the
 * presenter is fixed at creation and cannot be swapped later.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class ResultSubmitAction implements Action1 {

  private final AppListPresenter2 presenter;

  private ResultSubmitAction(AppListPresenter2 presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(AppListPresenter2 presenter) {
    return new ResultSubmitAction(presenter);
  }

  @Override public void call(Object value) {
    presenter.handleStateChange((ErrorResult) value);
  }
}
