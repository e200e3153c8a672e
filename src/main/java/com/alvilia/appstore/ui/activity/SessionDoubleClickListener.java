/*
 * Click listener that captures a MainActivity, a Dialog, a ProductDetail and a
 * ProductDetailResponse at creation. On each click it passes all of them, with the clicked view,
 * to onLaunchAppDetail.
 */
package com.alvilia.appstore.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.alvilia.android.architecture.domain.params.ProductDetail;
import com.alvilia.android.architecture.domain.params.ProductDetailResponse;

final class SessionDoubleClickListener implements View.OnClickListener {
    private final MainActivity owner;
    private final Dialog dialog;
    private final ProductDetail params;
    private final ProductDetailResponse actionParams;

    private SessionDoubleClickListener(MainActivity owner,
                                       Dialog dialog, ProductDetail params,
                                       ProductDetailResponse actionParams){
        this.owner = owner;
        this.dialog = dialog;
        this.params = params;
        this.actionParams = actionParams;
    }

    public static View.OnClickListener create(MainActivity owner, Dialog dialog,
                                              ProductDetail params,
                                              ProductDetailResponse actionParams){
        return new SessionDoubleClickListener(owner, dialog, params, actionParams);
    }

    /**
     * The captured values are final and fixed at construction, so a listener needs to be created
     * anew for a different dialog or product.
     */
    @Override public void onClick(View v) {
        owner.onLaunchAppDetail(dialog, params, actionParams, v);
    }
}
