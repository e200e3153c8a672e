/*
 * Forwards each emitted value, cast to Collection, to the bound presenter's showMyApps; the
 * private constructor leaves create as the only way to build one.
 */
package com.alvilia.appstore.presenter;

import java.util.Collection;

import rx.functions.Action1;

final class ShowListAction implements Action1 {
  private final AppListPresenter presenter;
  
  private ShowListAction(AppListPresenter paramAppListPresenter) {
      this.presenter = paramAppListPresenter;
  }
  
  public static Action1 create(AppListPresenter paramAppListPresenter) {
    return new ShowListAction(paramAppListPresenter);
  }
  
  @Override
  public void call(Object paramObject) {
    this.presenter.showMyApps((Collection)paramObject);
  }
}
