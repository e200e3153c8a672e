/*
 * Routes each emitted value, cast to TokenResponse, to the presenter's showPageCount; the other
 * two TokenResponse actions here differ only in the presenter method they call.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.params.TokenResponse;

import rx.functions.Action1;

final class PageParamsSaveAction implements Action1 {

  private final AppListPresenter2 presenter;

  private PageParamsSaveAction(AppListPresenter2 presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(AppListPresenter2 presenter) {
    return new PageParamsSaveAction(presenter);
  }

  @Override public void call(Object value) {
    presenter.showPageCount((TokenResponse) value);
  }
}
