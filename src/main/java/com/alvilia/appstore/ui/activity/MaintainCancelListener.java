/*
 * Cancel listener for SplashActivity's maintenance dialog: cancelling calls dismissAndFinish,
 * which dismisses the dialog and then finishes the splash screen.
 */
package com.alvilia.appstore.ui.activity;

import android.content.DialogInterface;

final class MaintainCancelListener implements DialogInterface.OnCancelListener {
    private final SplashActivity owner;

    private MaintainCancelListener(SplashActivity owner){
        this.owner = owner;
    }

    public static DialogInterface.OnCancelListener create(SplashActivity owner){
        return new MaintainCancelListener(owner);
    }

    @Override public void onCancel(DialogInterface dialog) {
          owner.dismissAndFinish(dialog);
    }
}
