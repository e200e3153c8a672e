/*
 * Adapts the app list's selection listener to AssociationDetailActivity. create wraps the
 * activity, each selected ImageInfo goes straight to openDetail, and the listener keeps a strong
 * reference to the activity.
 */
package com.alvilia.appstore.ui.activity;

import com.alvilia.android.architecture.domain.params.ImageInfo;
import com.alvilia.appstore.ui.view.AssociationAppListView;

/**
 * Forwards an app selection from the association app list to the activity's openDetail.
 */
final class AssociationAppListCallback implements AssociationAppListView.OnAppSelectedListener {
  private final AssociationDetailActivity activity;

  /**
   * Private, so instances come only from create.
   */
  private AssociationAppListCallback(AssociationDetailActivity activity) {
    this.activity = activity;
  }

  public static AssociationAppListView.OnAppSelectedListener create(AssociationDetailActivity activity) {
    return new AssociationAppListCallback(activity);
  }

  @Override
  public void onAppSelected(ImageInfo appInfo) {
    activity.openDetail(appInfo);
  }
}
