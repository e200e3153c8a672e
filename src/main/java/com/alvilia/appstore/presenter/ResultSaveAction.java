/*
 * Unlike most of the ErrorResult actions here, sends the value to hideLoadMore rather than
 * handleStateChange; the cast throws ClassCastException for other types.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class ResultSaveAction implements Action1 {

  private final AppListPresenter2 presenter;

  private ResultSaveAction(AppListPresenter2 presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(AppListPresenter2 presenter) {
    return new ResultSaveAction(presenter);
  }

  @Override public void call(Object value) {
    presenter.hideLoadMore((ErrorResult) value);
  }
}
