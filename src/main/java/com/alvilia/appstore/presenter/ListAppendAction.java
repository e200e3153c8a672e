/*
 * Keeps the SelectionView given to create and delivers each emitted value, cast to Collection, to
 * the presenter's showFirstItems for that view.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.appstore.ui.view.contract.SelectionView;

import java.util.Collection;

import rx.functions.Action1;

final class ListAppendAction implements Action1 {

  private final AppListPresenter2 presenter;
  private final SelectionView view;

  private ListAppendAction(AppListPresenter2 presenter, SelectionView view) {
    this.presenter = presenter;
    this.view = view;
  }

  public static Action1 create(AppListPresenter2 presenter, SelectionView view) {
    return new ListAppendAction(presenter, view);
  }

  @Override public void call(Object value) {
    presenter.showFirstItems(view, (Collection) value);
  }
}
