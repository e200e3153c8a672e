/*
 * Success callback for AppListViewModel.requestPage: casts each value to List and calls showList,
 * which drops a null list and shows the rest only on an ItemsView.
 */
package com.alvilia.appstore.presenter;

import java.util.List;

import rx.functions.Action1;

final class ListShowAction implements Action1 {
  private final AppListViewModel viewModel;

  private ListShowAction(AppListViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action1 create(AppListViewModel viewModel) {
    return new ListShowAction(viewModel);
  }

  @Override public void call(Object value) {
    viewModel.showList((List) value);
  }
}
