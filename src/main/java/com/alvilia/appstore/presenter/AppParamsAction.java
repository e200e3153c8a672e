/*
 * Success callback for AppListViewModel.requestByTag: each value is cast to ChapterInfo and passed
 * to showAppParams, which shows it only on an ItemsView.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.params.ChapterInfo;

import rx.functions.Action1;

final class AppParamsAction implements Action1 {
  private final AppListViewModel viewModel;

  private AppParamsAction(AppListViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action1 create(AppListViewModel viewModel) {
    return new AppParamsAction(viewModel);
  }

  @Override public void call(Object value) {
    viewModel.showAppParams((ChapterInfo) value);
  }
}
