/*
 * Holds a BannerView and, for each emitted value, casts it to RecordDetail and passes both to the
 * static AppListPresenter2.dispatchDetail; no presenter instance is involved.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.RecordDetail;
import com.alvilia.appstore.ui.view.contract.BannerView;

import rx.functions.Action1;

final class CategoryResultAction implements Action1 {
  private final BannerView view;

  private CategoryResultAction(BannerView view) {
    this.view = view;
  }

  public static Action1 create(BannerView view) {
    return new CategoryResultAction(view);
  }

  @Override public void call(Object value) {
    AppListPresenter2.dispatchDetail(view, (RecordDetail) value);
  }
}
