package com.alvilia.appstore.ui.activity;

import android.view.View;

import com.c.a.b.f.b_2;

/**
 * Passes image download progress, current of total, to the activity's onDownloadProgress without
 * change.
 */
final class ImageLoadingListeners implements b_2 {
    private final ShowBigImageActivity activity;

    private ImageLoadingListeners(ShowBigImageActivity activity) {
        this.activity = activity;
    }

    public static b_2 create(ShowBigImageActivity activity) {
        return new ImageLoadingListeners(activity);
    }

    @Override
    public void a(String imageUri, View view, int current, int total) {
        this.activity.onDownloadProgress(imageUri, view, current, total);
    }
}
