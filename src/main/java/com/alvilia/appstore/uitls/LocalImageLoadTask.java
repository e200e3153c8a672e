package com.alvilia.appstore.uitls;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.hyphenate.util.ImageUtils;

/**
 * Decodes a local picture off the UI thread, scaled down to about width x height, then caches it
 * under its path and shows it. The loading bar is visible while the task runs. A file that cannot
 * be decoded leaves the image view as it was.
 */
public class LocalImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

    private final String path;
    private final ImageView imageView;
    private final ProgressBar loadingBar;
    private final int width;
    private final int height;

    public LocalImageLoadTask(Context context, String path, ImageView imageView, ProgressBar loadingBar,
                              int width, int height) {
        this.path = path;
        this.imageView = imageView;
        this.loadingBar = loadingBar;
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onPreExecute() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return ImageUtils.decodeScaleImage(path, width, height);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        loadingBar.setVisibility(View.GONE);
        if (bitmap != null) {
            onBitmapLoaded(bitmap);
        }
    }

    /**
     * Subclasses that keep the bitmap call this first.
     */
    protected void onBitmapLoaded(Bitmap bitmap) {
        ImageCache.getInstance().putBitmap(path, bitmap);
        imageView.setImageBitmap(bitmap);
    }
}
