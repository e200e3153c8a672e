/*
 * Click listener that binds a MainActivity, a Dialog and a ProductDetail at creation and passes
 * them, with the clicked view, to onConfirmUpgrade.
 */
package com.alvilia.appstore.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.alvilia.android.architecture.domain.params.ProductDetail;

final class SessionClickListener implements View.OnClickListener {
    private final MainActivity owner;
    private final Dialog dialog;
    private final ProductDetail params;

    private SessionClickListener(MainActivity owner, Dialog dialog, ProductDetail params){
        this.owner = owner;
        this.dialog = dialog;
        this.params = params;
    }

    public static View.OnClickListener create(MainActivity owner, Dialog dialog,
                                              ProductDetail params){
        return new SessionClickListener(owner, dialog, params);
    }

    /**
     * All fields are final, so each listener instance always reports the same dialog and product.
     */
    @Override public void onClick(View v) {
        owner.onConfirmUpgrade(dialog, params, v);
    }
}
