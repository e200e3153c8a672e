/*
 * Lets an Action1 slot deliver its value, cast to ErrorResult, to the presenter's
 * handleStateChange; a null value passes through the cast unchanged.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class ResultPublishAction implements Action1 {

  private final AppListPresenter2 presenter;

  private ResultPublishAction(AppListPresenter2 presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(AppListPresenter2 presenter) {
    return new ResultPublishAction(presenter);
  }

  @Override public void call(Object value) {
    presenter.handleStateChange((ErrorResult) value);
  }
}
