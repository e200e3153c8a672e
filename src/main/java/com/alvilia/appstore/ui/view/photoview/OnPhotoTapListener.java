package com.alvilia.appstore.ui.view.photoview;

import android.view.View;

/**
 * Hears a single tap on a photo view. x and y are where the tap fell, as fractions (0 to 1) of the
 * view's width and height.
 */
public interface OnPhotoTapListener {

    void onPhotoTap(View view, float x, float y);
}
