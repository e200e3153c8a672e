/*
 * Hands each emitted value, cast to ErrorResult, to the presenter's handleStateChange; a non-null
 * value of any other type throws ClassCastException at the cast.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class ResultSearchAction implements Action1 {

  private final AppListPresenter2 presenter;

  private ResultSearchAction(AppListPresenter2 presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(AppListPresenter2 presenter) {
    return new ResultSearchAction(presenter);
  }

  @Override public void call(Object value) {
    presenter.handleStateChange((ErrorResult) value);
  }
}
