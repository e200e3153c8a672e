/*
 * Keeps the SelectionView given to create and sends it, together with each emitted value cast to
 * Collection, to the presenter's showFilteredPage.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.appstore.ui.view.contract.SelectionView;

import java.util.Collection;

import rx.functions.Action1;

final class ListLoadAction implements Action1 {

  private final AppListPresenter2 presenter;
  private final SelectionView view;

  private ListLoadAction(AppListPresenter2 presenter, SelectionView view) {
    this.presenter = presenter;
    this.view = view;
  }

  public static Action1 create(AppListPresenter2 presenter, SelectionView view) {
    return new ListLoadAction(presenter, view);
  }

  @Override public void call(Object value) {
    presenter.showFilteredPage(view, (Collection) value);
  }
}
