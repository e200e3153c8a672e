/*
 * Binds one AppListPresenter into an Action1 that casts each emitted value to Collection and
 * passes it to showAppsList; a value of another type throws ClassCastException.
 */
package com.alvilia.appstore.presenter;

import java.util.Collection;

import rx.functions.Action1;

final class ShowAllAction implements Action1 {
  private final AppListPresenter presenter;
  
  private ShowAllAction(AppListPresenter paramAppListPresenter) {
      this.presenter = paramAppListPresenter;
  }
  
  public static Action1 create(AppListPresenter paramAppListPresenter) {
    return new ShowAllAction(paramAppListPresenter);
  }
  
  @Override
  public void call(Object paramObject) {
      this.presenter.showAppsList((Collection)paramObject);
  }
}
