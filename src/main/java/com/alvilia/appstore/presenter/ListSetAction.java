/*
 * Casts each emitted value to Collection and passes it to showOrEmpty on the presenter held since
 * creation.
 */
package com.alvilia.appstore.presenter;

import java.util.Collection;

import rx.functions.Action1;

final class ListSetAction implements Action1 {

  private final AppListPresenter2 presenter;

  private ListSetAction(AppListPresenter2 presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(AppListPresenter2 presenter) {
    return new ListSetAction(presenter);
  }

  @Override public void call(Object value) {
    presenter.showOrEmpty((Collection) value);
  }
}
