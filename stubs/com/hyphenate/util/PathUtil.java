package com.hyphenate.util;

import android.os.Environment;

import java.io.File;

/**
 * Stand-in for the Hyphenate IM SDK's path helper, which the registry does not serve: the chat
 * images folder on external storage.
 */
public class PathUtil {

    private static final PathUtil instance = new PathUtil();

    public static PathUtil getInstance() {
        return instance;
    }

    /**
     * The folder is created on first use, as the SDK creates it when it starts.
     */
    public File getImagePath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "hyphenate/image");
        dir.mkdirs();
        return dir;
    }
}
