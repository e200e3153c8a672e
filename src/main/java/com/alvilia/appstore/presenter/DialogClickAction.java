/*
 * Turns a dialog button click into a presenter callback. The DownloadTask fixed at creation is
 * passed to onDialogConfirm along with the dialog and the clicked button index, so one listener
 * instance serves exactly one task.
 */
package com.alvilia.appstore.presenter;

import android.content.DialogInterface;

import com.alvilia.android.architecture.domain.DownloadTask;

final class DialogClickAction implements DialogInterface.OnClickListener {
    private final AppListPresenter presenter;
    private final DownloadTask request;

    private DialogClickAction(final AppListPresenter presenter, final DownloadTask deleteAppRequest) {
        this.presenter = presenter;
        this.request = deleteAppRequest;
    }

    public static DialogInterface.OnClickListener create(final AppListPresenter appListPresenter, final DownloadTask deleteAppRequest) {
        return new DialogClickAction(appListPresenter, deleteAppRequest);
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.presenter.onDialogConfirm(this.request, dialogInterface, n);
    }
}
