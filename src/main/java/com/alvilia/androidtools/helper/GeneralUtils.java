/*
 * Collects static Android helpers: dp-to-pixel conversion, image display options for the universal
 * image loader, opening a link in a browser, stream copying and verbose logging. All four
 * getImageOptions overloads pass their arguments on to buildImageOptions with fixed defaults.
 * debugEnabled is a mutable static read by logVerbose, so changing it affects logging across the
 * process, except for calls made with force set.
 */
package com.alvilia.androidtools.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GeneralUtils {

    /**
     * Public and mutable; logVerbose without force logs only while this is true.
     */
    public static boolean debugEnabled = true;

    /**
     * 将dp转成像素
     */
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int dpi = metrics.densityDpi;
        // Scales by densityDpi / 160, then adds 0.5 before truncation. At 480 dpi, 10 dp gives 30
        // + 0.5 = 30.5, stored as 30; at 240 dpi, 3 dp gives 4.5 + 0.5 = 5.
        return (int) ((dpi / 160f * dp) + 0.5f);
    }

    /**
     * Build the image display options.
     *
     * @param coverResId cover resource id
     */
    public static DisplayImageOptions getImageOptions(int coverResId) {
        // The overloads default emptyUriResId and loadingResId to 0, isCircle to false and isCache
        // to true unless given.
        return buildImageOptions(0, 0, coverResId, false, true);
    }

    public static DisplayImageOptions getImageOptions(int loadingResId, int coverResId) {
        // buildImageOptions shows its first id for an empty address and its second while loading.
        return buildImageOptions(loadingResId, loadingResId, coverResId, false, true);
    }

    public static DisplayImageOptions getImageOptions(int coverResId, boolean isCache) {
        return buildImageOptions(0, 0, coverResId, false, isCache);
    }

    public static DisplayImageOptions getImageOptions(int coverResId, boolean isCircle, boolean isCache) {
        return buildImageOptions(0, 0, coverResId, isCircle, isCache);
    }

    public static DisplayImageOptions buildImageOptions(int emptyUriResId, int loadingResId,
                                        int coverResId, boolean isCircle, boolean isCache) {
        // Every option set decodes to RGB_565 and caches on disk. Memory caching follows isCache,
        // isCircle only sets whether the view is cleared before loading, and coverResId is always
        // the failure image.
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(emptyUriResId)
                .showImageOnFail(coverResId)
                .showImageOnLoading(loadingResId)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(isCache)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(isCircle)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .build();
    }

    /**
     * Open the url in a browser.
     *
     * @param urlString 地址
     */
    public static void openUrl(Context context, String urlString) {
        if (context == null)
            return;

        String ss = urlString;
        if (!urlString.contains("http://") && !urlString.contains("https://")) {
            ss = "http://" + urlString;
        }
        try {
            // Failures such as no activity able to handle the intent are caught and printed, not
            // thrown.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ss)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * copy from InputStream to OutputStream.
     *
     * @param is               InputStream
     * @param os               OutputStream
     * @param cacheBytesLength 缓冲流大小
     */
    public static void copyStream(InputStream is, OutputStream os, int cacheBytesLength)
            throws IOException {
        if (is == null || os == null)
            throw new NullPointerException();

        if (cacheBytesLength <= 0)
            throw new IllegalArgumentException("The parameter of cacheBytesLength should be great than zero.");

        // One buffer of cacheBytesLength bytes is reused for every read. The loop ends when read
        // returns -1 at the end of the stream.
        byte[] bs = new byte[cacheBytesLength];
        while (true) {
            int count = is.read(bs);
            if (count <= 0) {
                break;
            }
            os.write(bs, 0, count);
        }
        // Flushes but closes neither stream, so the caller still owns both.
        os.flush();
    }

    public static void logVerbose(Class<?> cls, String message) {
        logVerbose(cls, message, false);
    }


    /**
     * With force, the message is logged even when debugEnabled is false. The tag is the class's
     * simple name, and a null message logs as "(null)".
     */
    public static void logVerbose(Class<?> cls, String message, boolean force) {
        String className = cls.getSimpleName();
        String msg;
        if (force) {
            msg = message == null ? "(null)" : message;
            Log.v(className, msg);
        } else if (debugEnabled) {
            msg = message == null ? "(null)" : message;
            Log.v(className, msg);
        }
    }

    static int cacheCount = 8;
}
