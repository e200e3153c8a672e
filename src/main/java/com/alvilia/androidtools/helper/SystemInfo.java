/*
 * Static queries of platform state: SDK level, free space on a filesystem, external storage mount
 * state and network connectivity, with a connected network logged through GeneralUtils.logVerbose.
 */
package com.alvilia.androidtools.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class SystemInfo {

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isIcsOrLater() {
        return getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static long getAvailableSize(File path) {
        StatFs stat = new StatFs(path.getAbsolutePath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // blockSize is a long, so the product is computed as a long: 4096-byte blocks × 1,000,000
        // free blocks gives 4,096,000,000, which would not fit in an int.
        return blockSize * availableBlocks;
    }

    public static String getStorageState() {
        return Environment.getExternalStorageState();
    }

    public static boolean isSdCardMounted() {
        // Only the fully mounted state counts; read-only mounted storage returns false.
        return getStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean rc = networkInfo != null && networkInfo.isConnected();
        if (rc)
            GeneralUtils.logVerbose(SystemInfo.class, "network [" + networkInfo.getExtraInfo() + "] is connected.", true);
        return rc;
    }

}
