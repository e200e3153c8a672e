/*
 * Positive-button listener of the not-logged-in dialog built in showBanner; a click calls
 * cancelDialog, which opens LoginActivity_ whatever dialog or button index is passed.
 */
package com.alvilia.appstore.ui.activity;

import android.content.DialogInterface;

final class LoginDialogListener implements DialogInterface.OnClickListener {
    private final TeamSearchActivity owner;

    private LoginDialogListener(TeamSearchActivity owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnClickListener create(TeamSearchActivity owner) {
        return new LoginDialogListener(owner);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.cancelDialog(dialog, which);
    }
}
