/*
 * Success callback for AppListViewModel.requestSearch: each value is cast to BookInfo and passed
 * to showAppQuery, which reaches only an ItemsView.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.params.BookInfo;

import rx.functions.Action1;

final class ParamsAction implements Action1 {
  private final AppListViewModel viewModel;

  private ParamsAction(AppListViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action1 create(AppListViewModel viewModel) {
    return new ParamsAction(viewModel);
  }

  @Override public void call(Object value) {
    viewModel.showAppQuery((BookInfo) value);
  }
}
