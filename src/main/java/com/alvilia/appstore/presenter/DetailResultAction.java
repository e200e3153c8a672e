/*
 * Forwards each emitted value, cast to ErrorResult, to showError on an AppListPresenter; a
 * non-null value of any other type throws ClassCastException at the cast.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class DetailResultAction implements Action1 {

  private final AppListPresenter detailPresenter;

  private DetailResultAction(AppListPresenter detailPresenter) {
    this.detailPresenter = detailPresenter;
  }

  public static Action1 create(AppListPresenter detailPresenter) {
    return new DetailResultAction(detailPresenter);
  }

  @Override public void call(Object value) {
    detailPresenter.showError((ErrorResult) value);
  }
}
