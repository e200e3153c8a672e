/*
 * Error callback for AppListViewModel.requestDetail: casts the value to ErrorResult and calls
 * showError, which shows a banner only when a view is set.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class ResultLoadAction implements Action1 {
  private final AppListViewModel viewModel;

  private ResultLoadAction(AppListViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action1 create(AppListViewModel viewModel) {
    return new ResultLoadAction(viewModel);
  }

  @Override public void call(Object value) {
    viewModel.showError((ErrorResult) value);
  }
}
