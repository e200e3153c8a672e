/*
 * Binds an index and a SelectionView at creation; each emitted value is cast to Collection and
 * passed with both to showPagedItems, so an instance always targets the same view and position.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.appstore.ui.view.contract.SelectionView;

import java.util.Collection;

import rx.functions.Action1;

final class IndexViewListAction implements Action1 {

  private final AppListPresenter2 presenter;
  private final int index;
  private final SelectionView view;

  private IndexViewListAction(AppListPresenter2 presenter, int index, SelectionView view) {
    this.presenter = presenter;
    this.index = index;
    this.view = view;
  }

  public static Action1 create(AppListPresenter2 presenter, int index, SelectionView view) {
    return new IndexViewListAction(presenter, index, view);
  }

  @Override public void call(Object value) {
    presenter.showPagedItems(index, view, (Collection) value);
  }
}
