/*
 * Keeps a SelectionView from creation and passes it with each emitted value, cast to Collection,
 * to showGroupItems; ViewListUpdateAction calls the same method the same way.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.appstore.ui.view.contract.SelectionView;

import java.util.Collection;

import rx.functions.Action1;

final class ViewListShowAction implements Action1 {

  private final AppListPresenter2 presenter;
  private final SelectionView view;

  private ViewListShowAction(AppListPresenter2 presenter, SelectionView view) {
    this.presenter = presenter;
    this.view = view;
  }

  public static Action1 create(AppListPresenter2 presenter, SelectionView view) {
    return new ViewListShowAction(presenter, view);
  }

  @Override public void call(Object value) {
    presenter.showGroupItems(view, (Collection) value);
  }
}
