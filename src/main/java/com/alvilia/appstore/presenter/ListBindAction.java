/*
 * Pairs a SelectionView fixed at creation with each emitted value, cast to Collection, and passes
 * both to the presenter's showFilteredItems; a null value passes the cast unchanged.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.appstore.ui.view.contract.SelectionView;

import java.util.Collection;

import rx.functions.Action1;

final class ListBindAction implements Action1 {

  private final AppListPresenter2 presenter;
  private final SelectionView view;

  private ListBindAction(AppListPresenter2 presenter, SelectionView view) {
    this.presenter = presenter;
    this.view = view;
  }

  public static Action1 create(AppListPresenter2 presenter, SelectionView view) {
    return new ListBindAction(presenter, view);
  }

  @Override public void call(Object value) {
    presenter.showFilteredItems(view, (Collection) value);
  }
}
