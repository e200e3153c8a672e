/*
 * Turns each emitted value into a DownloadTaskDto by cast and passes it to the bound presenter's
 * showResult; create builds a new action per call, each tied to one presenter.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.DownloadTaskDto;

import rx.functions.Action1;

final class ShowInfoAction implements Action1 {
  private final AppListPresenter presenter;
  
  private ShowInfoAction(AppListPresenter paramAppListPresenter) {
      this.presenter = paramAppListPresenter;
  }
  
  public static Action1 create(AppListPresenter paramAppListPresenter) {
    return new ShowInfoAction(paramAppListPresenter);
  }
  
  @Override
  public void call(Object paramObject) {
    this.presenter.showResult((DownloadTaskDto)paramObject);
  }
}
