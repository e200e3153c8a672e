/*
 * Forwards each emitted value, cast to ErrorResult, to handleStateChange on the presenter given to
 * create, the same route most of the ErrorResult actions here take.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class ResultCompleteAction implements Action1 {

  private final AppListPresenter2 presenter;

  private ResultCompleteAction(AppListPresenter2 presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(AppListPresenter2 presenter) {
    return new ResultCompleteAction(presenter);
  }

  @Override public void call(Object value) {
    presenter.handleStateChange((ErrorResult) value);
  }
}
