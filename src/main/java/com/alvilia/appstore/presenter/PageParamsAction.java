/*
 * Casts each emitted value to TokenResponse and forwards it to the presenter's showLoadMoreInfo; a
 * non-null value of any other type throws ClassCastException.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.params.TokenResponse;

import rx.functions.Action1;

final class PageParamsAction implements Action1 {

  private final AppListPresenter2 presenter;

  private PageParamsAction(AppListPresenter2 presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(AppListPresenter2 presenter) {
    return new PageParamsAction(presenter);
  }

  @Override public void call(Object value) {
    presenter.showLoadMoreInfo((TokenResponse) value);
  }
}
