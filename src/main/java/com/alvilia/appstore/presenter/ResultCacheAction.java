/*
 * Casts each emitted value to ErrorResult and passes it to the presenter's handleStateChange; a
 * null value survives the cast, while another type throws ClassCastException.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class ResultCacheAction implements Action1 {

  private final AppListPresenter2 presenter;

  private ResultCacheAction(AppListPresenter2 presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(AppListPresenter2 presenter) {
    return new ResultCacheAction(presenter);
  }

  @Override public void call(Object value) {
    presenter.handleStateChange((ErrorResult) value);
  }
}
