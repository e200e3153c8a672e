/*
 * Adapts an AppListPresenter into an RxJava Action1: each emitted value is cast to Collection and
 * passed to the presenter's showCategories, so a non-Collection value throws ClassCastException.
 */
package com.alvilia.appstore.presenter;

import java.util.Collection;

import rx.functions.Action1;

final class CollectionAction implements Action1 {
  private final AppListPresenter presenter;
  
  private CollectionAction(AppListPresenter paramAppListPresenter) {
      this.presenter = paramAppListPresenter;
  }
  
  public static Action1 create(AppListPresenter paramAppListPresenter) {
    return new CollectionAction(paramAppListPresenter);
  }
  
  @Override
  public void call(Object paramObject) {
      this.presenter.showCategories((Collection)paramObject);
  }
}
