/*
 * Casts each callback value to ErrorResult and passes it to handleStateChange on the presenter
 * captured by create; null reaches the presenter as null.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class ResultShowAction implements Action1 {

  private final AppListPresenter2 presenter;

  private ResultShowAction(AppListPresenter2 presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(AppListPresenter2 presenter) {
    return new ResultShowAction(presenter);
  }

  @Override public void call(Object value) {
    presenter.handleStateChange((ErrorResult) value);
  }
}
