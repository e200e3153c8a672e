/*
 * Sends each emitted value, cast to ErrorResult, to handleStateChange on the presenter; the action
 * keeps no state besides that presenter reference.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class ResultRetryAction implements Action1 {

  private final AppListPresenter2 presenter;

  private ResultRetryAction(AppListPresenter2 presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(AppListPresenter2 presenter) {
    return new ResultRetryAction(presenter);
  }

  @Override public void call(Object value) {
    presenter.handleStateChange((ErrorResult) value);
  }
}
