/*
 * Holds a presenter and a SelectionView fixed when create runs; on each call it casts the emitted
 * value to Collection and passes it with that view to showItemsWithCount, and a non-Collection
 * value throws ClassCastException.
 */
package com.alvilia.appstore.presenter;

import java.util.Collection;

import com.alvilia.appstore.ui.view.contract.SelectionView;

import rx.functions.Action1;

final class ShowViewItemsAction implements Action1 {
  private final AppListPresenter presenter;
  
  private final SelectionView view;
  
  private ShowViewItemsAction(AppListPresenter paramAppListPresenter, SelectionView paramSelectionView) {
      this.presenter = paramAppListPresenter;
    this.view = paramSelectionView;
  }
  
  public static Action1 create(AppListPresenter paramAppListPresenter, SelectionView paramSelectionView) {
    return new ShowViewItemsAction(paramAppListPresenter, paramSelectionView);
  }
  
  @Override
  public void call(Object paramObject) {
      this.presenter.showItemsWithCount(this.view, (Collection)paramObject);
  }
}
