/*
 * Casts each incoming value to ErrorResult and calls handleStateChange on the presenter stored at
 * creation; the save, update and load ErrorResult actions here call other methods.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class ResultRefreshAction implements Action1 {

  private final AppListPresenter2 presenter;

  private ResultRefreshAction(AppListPresenter2 presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(AppListPresenter2 presenter) {
    return new ResultRefreshAction(presenter);
  }

  @Override public void call(Object value) {
    presenter.handleStateChange((ErrorResult) value);
  }
}
