/*
 * Closes the delete-confirmation dialog from its negative button by forwarding to
 * DownloadManageAdapter.cancelDialog; create always hands out the same stateless instance.
 */
package com.alvilia.appstore.adapter2;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    private final static CancelDialogListener INSTANCE = new CancelDialogListener();

    private CancelDialogListener() {
    }

    public static DialogInterface.OnClickListener create() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DownloadManageAdapter.cancelDialog(dialog, which);
    }
}
