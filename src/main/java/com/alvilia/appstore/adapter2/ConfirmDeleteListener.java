/*
 * Routes the delete dialog's positive button to DownloadManageAdapter.onConfirmDelete, which
 * deletes the task through the presenter, closes the dialog and notifies the list listener.
 */
package com.alvilia.appstore.adapter2;

import android.content.DialogInterface;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    private final DownloadManageAdapter adapter;

    private ConfirmDeleteListener(DownloadManageAdapter adapter) {
        this.adapter = adapter;
    }

    public static DialogInterface.OnClickListener create(DownloadManageAdapter adapter) {
        return new ConfirmDeleteListener(adapter);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.onConfirmDelete(dialog, which);
    }
}
