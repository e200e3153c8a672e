/*
 * Wraps an AppListPresenter as an Action1 whose call casts the emitted value to Collection and
 * forwards it to showPackages; other value types throw ClassCastException.
 */
package com.alvilia.appstore.presenter;

import java.util.Collection;

import rx.functions.Action1;

final class ShowCollectionAction implements Action1 {
  private final AppListPresenter presenter;
  
  private ShowCollectionAction(AppListPresenter paramAppListPresenter) {
    this.presenter = paramAppListPresenter;
  }
  
  public static Action1 create(AppListPresenter paramAppListPresenter) {
    return new ShowCollectionAction(paramAppListPresenter);
  }
  
  @Override
  public void call(Object paramObject) {
      this.presenter.showPackages((Collection)paramObject);
  }
}
