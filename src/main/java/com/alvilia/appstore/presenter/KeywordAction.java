/*
 * Carries a fixed keyword into the view model's showKeyword, alongside the emitted value cast to
 * BaseResponse; requestDetail creates it with the request tag as that keyword.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.params.BaseResponse;

import rx.functions.Action1;

final class KeywordAction implements Action1 {
  private final AppListViewModel viewModel;
  private final String keyword;

  private KeywordAction(AppListViewModel viewModel, String keyword) {
    this.viewModel = viewModel;
    this.keyword = keyword;
  }

  public static Action1 create(AppListViewModel viewModel, String keyword) {
    return new KeywordAction(viewModel, keyword);
  }

  @Override public void call(Object value) {
    viewModel.showKeyword(keyword, (BaseResponse) value);
  }
}
