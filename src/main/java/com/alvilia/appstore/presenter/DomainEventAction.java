/*
 * Casts each emitted value to PageResult and hands it to the presenter's showDetail; a null value
 * passes the cast and reaches showDetail as null.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.PageResult;

import rx.functions.Action1;

final class DomainEventAction implements Action1 {

  private final AppListPresenter2 presenter;

  private DomainEventAction(AppListPresenter2 presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(AppListPresenter2 presenter) {
    return new DomainEventAction(presenter);
  }

  @Override public void call(Object value) {
    presenter.showDetail((PageResult) value);
  }
}
