/*
 * Adapts ShowBigImageActivity to OnPhotoTapListener, passing each tap's view and x, y position
 * straight to the activity's onPhotoTap. Because the constructor is private, instances come from
 * create.
 */
package com.alvilia.appstore.ui.activity;

import android.view.View;

import com.alvilia.appstore.ui.view.photoview.OnPhotoTapListener;

final class PhotoTapListeners implements OnPhotoTapListener {
    private final ShowBigImageActivity activity;

    private PhotoTapListeners(ShowBigImageActivity activity) {
        this.activity = activity;
    }

    public static OnPhotoTapListener create(ShowBigImageActivity activity) {
        return new PhotoTapListeners(activity);
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        this.activity.onPhotoTap(view, x, y);
    }
}
