package com.alvilia.appstore.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Sends every touch on the view to selectAllLayout. Its return value decides whether the touch is
 * consumed.
 */
final class ViewTouchListener implements View.OnTouchListener {
    private final ApkManageActivity touchHandler;

    private ViewTouchListener(ApkManageActivity touchHandler) {
        this.touchHandler = touchHandler;
    }

    public static View.OnTouchListener create(ApkManageActivity touchHandler) {
        return new ViewTouchListener(touchHandler);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.touchHandler.selectAllLayout(view, event);
    }
}
