/*
 * Pairs an AppListPresenter with the SelectionView fixed at create time; each emitted value is
 * cast to Collection and passed with that same view to showFilteredItems, so one action always
 * targets the view it was built for.
 */
package com.alvilia.appstore.presenter;

import java.util.Collection;

import com.alvilia.appstore.ui.view.contract.SelectionView;

import rx.functions.Action1;

final class ShowCategoryItemsAction implements Action1 {
  private final AppListPresenter presenter;
  
  private final SelectionView view;
  
  private ShowCategoryItemsAction(AppListPresenter paramAppListPresenter, SelectionView paramSelectionView) {
      this.presenter = paramAppListPresenter;
    this.view = paramSelectionView;
  }
  
  public static Action1 create(AppListPresenter paramAppListPresenter, SelectionView paramSelectionView) {
    return new ShowCategoryItemsAction(paramAppListPresenter, paramSelectionView);
  }
  
  @Override
  public void call(Object paramObject) {
      this.presenter.showFilteredItems(this.view, (Collection)paramObject);
  }
}
