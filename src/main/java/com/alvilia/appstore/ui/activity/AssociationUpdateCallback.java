/*
 * Rx Action1 that casts each emitted value to BookDetailResponse and passes it to
 * AssociationDetailActivity.showAssociationDetail. A value of any other type throws
 * ClassCastException.
 */
package com.alvilia.appstore.ui.activity;

import com.alvilia.android.architecture.domain.params.BookDetailResponse;

final class AssociationUpdateCallback implements rx.functions.Action1 {
  private final AssociationDetailActivity activity;

  /**
   * Private, so instances come only from create.
   */
  private AssociationUpdateCallback(AssociationDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(AssociationDetailActivity activity) {
    return new AssociationUpdateCallback(activity);
  }

  @Override
  public void call(Object response) {
    activity.showAssociationDetail((BookDetailResponse) response);
  }
}
