/*
 * View click listener that forwards every click, with the clicked view, to
 * AssociationDetailActivity.onShareClick. Instances come only from create, since the constructor
 * is private.
 */
package com.alvilia.appstore.ui.activity;

import android.view.View;

final class ViewClickCallback implements View.OnClickListener {
  private final AssociationDetailActivity activity;

  private ViewClickCallback(AssociationDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AssociationDetailActivity activity) {
    return new ViewClickCallback(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onShareClick(view);
  }
}
