/*
 * Dismiss listener that hands the ProductDetail captured at creation, along with the dialog, to
 * MainActivity.ForceUpdateTask.onDialogDismiss.
 */
package com.alvilia.appstore.ui.activity;

import android.content.DialogInterface;

import com.alvilia.android.architecture.domain.params.ProductDetail;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    private final MainActivity.ForceUpdateTask owner;
    private final ProductDetail params;

    private DialogDismissListener(MainActivity.ForceUpdateTask owner, ProductDetail params){
        this.owner = owner;
        this.params = params;
    }

    public static DialogInterface.OnDismissListener create(MainActivity.ForceUpdateTask owner,
                                                           ProductDetail params){
        return new DialogDismissListener(owner, params);
    }

    /**
     * Runs however the dialog closes, since Android calls the dismiss listener after a cancel as
     * well as after a dismiss.
     */
    @Override public void onDismiss(DialogInterface dialog) {
          owner.onDialogDismiss(params, dialog);
    }
}
