/*
 * Rx Action1 that casts each emitted value to ChapterPageResponse and passes it to
 * AssociationDetailActivity.showMembers. A value of any other type throws ClassCastException.
 */
package com.alvilia.appstore.ui.activity;

import com.alvilia.android.architecture.domain.params.ChapterPageResponse;

final class AssociationResponseCallback implements rx.functions.Action1 {
  private final AssociationDetailActivity activity;

  /**
   * Private, so instances come only from create.
   */
  private AssociationResponseCallback(AssociationDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(AssociationDetailActivity activity) {
    return new AssociationResponseCallback(activity);
  }

  @Override
  public void call(Object response) {
    activity.showMembers((ChapterPageResponse) response);
  }
}
