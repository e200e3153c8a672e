/*
 * Captures an AppListPresenter and a SelectionView at create time; each emitted value is cast to
 * Collection and passed with the captured view to showRecentItems, so the target view cannot
 * change after creation.
 */
package com.alvilia.appstore.presenter;

import java.util.Collection;

import com.alvilia.appstore.ui.view.contract.SelectionView;

import rx.functions.Action1;

final class ShowViewCollectionAction implements Action1 {
  private final AppListPresenter presenter;
  
  private final SelectionView view;
  
  private ShowViewCollectionAction(AppListPresenter paramAppListPresenter, SelectionView paramSelectionView) {
      this.presenter = paramAppListPresenter;
    this.view = paramSelectionView;
  }
  
  public static Action1 create(AppListPresenter paramAppListPresenter, SelectionView paramSelectionView) {
    return new ShowViewCollectionAction(paramAppListPresenter, paramSelectionView);
  }
  
  @Override
  public void call(Object paramObject) {
      this.presenter.showRecentItems(this.view, (Collection)paramObject);
  }
}
