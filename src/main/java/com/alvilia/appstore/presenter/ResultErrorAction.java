/*
 * The emitted value is cast to ErrorResult and handed to the presenter's handleStateChange, so the
 * presenter alone decides how the state change is shown.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class ResultErrorAction implements Action1 {

  private final AppListPresenter2 presenter;

  private ResultErrorAction(AppListPresenter2 presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(AppListPresenter2 presenter) {
    return new ResultErrorAction(presenter);
  }

  @Override public void call(Object value) {
    presenter.handleStateChange((ErrorResult) value);
  }
}
