/*
 * Forwards each emitted value, cast to Collection, together with the SelectionView captured at
 * creation, to the presenter's showGroupItems, exactly as ViewListShowAction does.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.appstore.ui.view.contract.SelectionView;

import java.util.Collection;

import rx.functions.Action1;

final class ViewListUpdateAction implements Action1 {

  private final AppListPresenter2 presenter;
  private final SelectionView view;

  private ViewListUpdateAction(AppListPresenter2 presenter, SelectionView view) {
    this.presenter = presenter;
    this.view = view;
  }

  public static Action1 create(AppListPresenter2 presenter, SelectionView view) {
    return new ViewListUpdateAction(presenter, view);
  }

  @Override public void call(Object value) {
    presenter.showGroupItems(view, (Collection) value);
  }
}
