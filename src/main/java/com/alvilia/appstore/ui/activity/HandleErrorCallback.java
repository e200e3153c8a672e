/*
 * Rx Action1 that casts each error value to ErrorResult and hands it to
 * AssociationDetailActivity.onDetailLoadError. A value of any other type throws
 * ClassCastException.
 */
package com.alvilia.appstore.ui.activity;

import com.alvilia.android.architecture.domain.error.ErrorResult;

final class HandleErrorCallback implements rx.functions.Action1 {
  private final AssociationDetailActivity activity;

  private HandleErrorCallback(AssociationDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(AssociationDetailActivity activity) {
    return new HandleErrorCallback(activity);
  }

  @Override
  public void call(Object error) {
    activity.onDetailLoadError((ErrorResult) error);
  }
}
