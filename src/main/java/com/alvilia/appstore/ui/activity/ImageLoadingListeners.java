/*
 * Adapts ShowBigImageActivity to the image loader's progress callback: each update goes unchanged
 * to onDownloadProgress with the image URI, the target view, and the current and total counts.
 */
package com.alvilia.appstore.ui.activity;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

final class ImageLoadingListeners implements ImageLoadingProgressListener {
    private final ShowBigImageActivity activity;

    private ImageLoadingListeners(ShowBigImageActivity activity) {
        this.activity = activity;
    }

    public static ImageLoadingProgressListener create(ShowBigImageActivity activity) {
        return new ImageLoadingListeners(activity);
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        this.activity.onDownloadProgress(imageUri, view, current, total);
    }
}
