/*
 * Captures a DragListener and an enabled flag at creation, so that a later emission, cast to
 * Collection, reaches showDraggableItems together with them.
 */
package com.alvilia.appstore.presenter;

import com.galnobex.github.dragfullview.a.DragListener;

import java.util.Collection;

import rx.functions.Action1;

final class DragViewFlagAction implements Action1 {

  private final AppListPresenter2 presenter;
  private final DragListener dragView;
  private final boolean enabled;

  private DragViewFlagAction(AppListPresenter2 presenter, DragListener dragView, boolean enabled) {
    this.presenter = presenter;
    this.dragView = dragView;
    this.enabled = enabled;
  }

  public static Action1 create(AppListPresenter2 presenter, DragListener dragView,
      boolean enabled) {
    return new DragViewFlagAction(presenter, dragView, enabled);
  }

  @Override public void call(Object value) {
    // The flag and listener are fixed for this instance; using a different flag needs a new action
    // from create.
    presenter.showDraggableItems(dragView, enabled, (Collection) value);
  }
}
