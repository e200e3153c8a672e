/*
 * Wraps a ShowBigImageActivity as a dialog key listener: every key event is passed to its
 * onDialogKey, and that method's return value tells the dialog whether the key was consumed.
 */
package com.alvilia.appstore.ui.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyListeners implements DialogInterface.OnKeyListener {
    private final ShowBigImageActivity activity;

    private DialogKeyListeners(ShowBigImageActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnKeyListener create(ShowBigImageActivity activity) {
        return new DialogKeyListeners(activity);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return this.activity.onDialogKey(dialog, keyCode, event);
    }
}
