/*
 * Fixes an index at creation and, on each emission, passes it along with the value cast to
 * Collection to the presenter's showItemsAt.
 */
package com.alvilia.appstore.presenter;

import java.util.Collection;

import rx.functions.Action1;

final class IndexListAction implements Action1 {

  private final AppListPresenter2 presenter;
  private final int index;

  private IndexListAction(AppListPresenter2 presenter, int index) {
    this.presenter = presenter;
    this.index = index;
  }

  public static Action1 create(AppListPresenter2 presenter, int index) {
    return new IndexListAction(presenter, index);
  }

  @Override public void call(Object value) {
    presenter.showItemsAt(index, (Collection) value);
  }
}
