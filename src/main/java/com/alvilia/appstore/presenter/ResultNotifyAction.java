/*
 * Passes each emitted value, cast to ErrorResult, into the presenter's handleStateChange; a value
 * of another type fails at the cast before the presenter is reached.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class ResultNotifyAction implements Action1 {

  private final AppListPresenter2 presenter;

  private ResultNotifyAction(AppListPresenter2 presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(AppListPresenter2 presenter) {
    return new ResultNotifyAction(presenter);
  }

  @Override public void call(Object value) {
    presenter.handleStateChange((ErrorResult) value);
  }
}
