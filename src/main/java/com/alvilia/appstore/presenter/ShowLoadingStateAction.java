/*
 * Remembers the DownloadTask given to create; for each emitted value it casts the value to Boolean
 * and reports it with that task to the presenter's onStatusChanged, so the flag is always tied to
 * the task the action was made for.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.DownloadTask;

import rx.functions.Action1;

final class ShowLoadingStateAction implements Action1 {
  private final AppListPresenter presenter;
  
  private final DownloadTask source;
  
  private ShowLoadingStateAction(AppListPresenter paramAppListPresenter, DownloadTask paramDownloadTask) {
      this.presenter = paramAppListPresenter;
    this.source = paramDownloadTask;
  }
  
  public static Action1 create(AppListPresenter paramAppListPresenter, DownloadTask paramDownloadTask) {
    return new ShowLoadingStateAction(paramAppListPresenter, paramDownloadTask);
  }
  
  @Override
  public void call(Object paramObject) {
      this.presenter.onStatusChanged(this.source, (Boolean)paramObject);
  }
}
