/*
 * Delivers each emitted value, cast to TokenResponse, to showPageInfo on the presenter captured at
 * creation; the cast fails with ClassCastException for other types.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.params.TokenResponse;

import rx.functions.Action1;

final class PageParamsLoadAction implements Action1 {

  private final AppListPresenter2 presenter;

  private PageParamsLoadAction(AppListPresenter2 presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(AppListPresenter2 presenter) {
    return new PageParamsLoadAction(presenter);
  }

  @Override public void call(Object value) {
    presenter.showPageInfo((TokenResponse) value);
  }
}
