/*
 * Shows a non-cancelable dialog holding an animated EdgeLoadingView and hides it again, creating
 * both views lazily and reusing them afterwards. show starts the animation only when the dialog is
 * not already visible, and hide stops it.
 */
package com.alvilia.appstore.ui.view;

import android.app.Dialog;
import android.content.Context;

import com.alvilia.appstore.R;
import com.galnobex.github.edgeloadingview.EdgeLoadingView;

import javax.inject.Inject;

public class LoadingDialogHelper {
    private Dialog dialog;
    private EdgeLoadingView loadingView;

    @Inject
    LoadingDialogHelper() {
    }

    /**
     * Does nothing before the first show. Otherwise it stops the animation even if the dialog was
     * already hidden.
     */
    private void dismissDialog() {
        if (null != dialog && null != loadingView) {
            if (dialog.isShowing()) dialog.dismiss();

            loadingView.stopLoading();
        }
    }

    public void hide() {
        dismissDialog();
    }

    public void show(Context context) {
        ensureDialog(context);

        if (!dialog.isShowing()) {
            loadingView.startLoading();
            dialog.show();
        }
    }

    /**
     * Builds each view once with the context given at that time. Later calls with another context
     * keep the first views.
     */
    public void ensureDialog(Context context) {
        if (null == loadingView) {
            loadingView = new EdgeLoadingView(context);
            loadingView.setRadius(40f);
        }

        if (null == dialog) {
            dialog = new Dialog(context, R.style.myDialog);
            // Back press cannot cancel it, so only hide closes it.
            dialog.setCancelable(false);
            dialog.setContentView(loadingView);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
