/*
 * Action1 that casts each emitted value to Long and forwards it to ForceUpdateTask.onDialogTick
 * with the Dialog fixed at creation, so one consumer serves exactly one dialog.
 */
package com.alvilia.appstore.ui.activity;

import android.app.Dialog;

import rx.functions.Action1;

final class DialogTickConsumer implements Action1 {
    private final MainActivity.ForceUpdateTask owner;
    private final Dialog dialog;

    private DialogTickConsumer(MainActivity.ForceUpdateTask owner, Dialog dialog){
        this.owner = owner;
        this.dialog = dialog;
    }

    public static Action1 create(MainActivity.ForceUpdateTask owner, Dialog dialog){
        return new DialogTickConsumer(owner, dialog);
    }

    @Override public void call(Object o) {
        owner.onDialogTick(dialog, (Long) o);
    }
}
