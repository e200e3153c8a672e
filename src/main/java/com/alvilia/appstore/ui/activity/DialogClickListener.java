/*
 * Dialog button listener that forwards each click to the activity's onDeleteConfirmed. It also
 * passes along the list captured when the listener was created.
 */
package com.alvilia.appstore.ui.activity;

import android.content.DialogInterface;

import java.util.List;

final class DialogClickListener
        implements DialogInterface.OnClickListener {

    private final ApkManageActivity outer;
    private final List items;

    private DialogClickListener(ApkManageActivity outer, List items) {
        this.outer = outer;
        this.items = items;
    }

    public static DialogInterface.OnClickListener create(ApkManageActivity outer, List items) {
        return new DialogClickListener(outer, items);
    }

    /**
     * The dialog and the index of the pressed button are passed through unchanged, so the activity
     * decides what each button means.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.onDeleteConfirmed(items, dialog, which);
    }
}
