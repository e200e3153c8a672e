/*
 * Delivers the emitted value, cast to ErrorResult, to handleStateChange; the presenter reference
 * is final, so one instance always reports to the same presenter.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class ResultHandleAction implements Action1 {
  private final AppListPresenter2 presenter;

  private ResultHandleAction(AppListPresenter2 presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(AppListPresenter2 presenter) {
    return new ResultHandleAction(presenter);
  }

  @Override public void call(Object value) {
    presenter.handleStateChange((ErrorResult) value);
  }
}
