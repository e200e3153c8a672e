/*
 * Casts each emitted value to DownloadRecord and hands it to the bound presenter's showStatus;
 * create is the only way in since the constructor is private, and any other value type throws
 * ClassCastException.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.DownloadRecord;

import rx.functions.Action1;

final class HandleSettingsAction implements Action1 {
  private final AppListPresenter presenter;
  
  private HandleSettingsAction(AppListPresenter paramAppListPresenter) {
      this.presenter = paramAppListPresenter;
  }
  
  public static Action1 create(AppListPresenter paramAppListPresenter) {
    return new HandleSettingsAction(paramAppListPresenter);
  }
  
  @Override
  public void call(Object paramObject) {
    this.presenter.showStatus((DownloadRecord)paramObject);
  }
}
