/*
 * Forwards a dialog button click, with the dialog and its which value, to
 * AssociationDetailActivity.cancelDialog. Because the constructor is private, create is the only
 * way to build one.
 */
package com.alvilia.appstore.ui.activity;

import android.content.DialogInterface;

final class DialogClickCallback implements DialogInterface.OnClickListener {
  private final AssociationDetailActivity activity;

  private DialogClickCallback(AssociationDetailActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(AssociationDetailActivity activity) {
    return new DialogClickCallback(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.cancelDialog(dialog, which);
  }
}
