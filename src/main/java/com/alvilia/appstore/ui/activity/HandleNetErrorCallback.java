/*
 * Rx Action1 that casts each error value to ErrorResult and hands it to
 * AssociationDetailActivity.onMembersError. A value of any other type throws ClassCastException.
 */
package com.alvilia.appstore.ui.activity;

import com.alvilia.android.architecture.domain.error.ErrorResult;

final class HandleNetErrorCallback implements rx.functions.Action1 {
  private final AssociationDetailActivity activity;

  private HandleNetErrorCallback(AssociationDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(AssociationDetailActivity activity) {
    return new HandleNetErrorCallback(activity);
  }

  @Override
  public void call(Object error) {
    activity.onMembersError((ErrorResult) error);
  }
}
