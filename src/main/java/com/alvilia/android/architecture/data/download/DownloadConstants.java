package com.alvilia.android.architecture.data.download;

import android.os.Environment;

/**
 * Where downloaded APKs go when the preference "DOWNLOAD_PATH" is not set: beside the store's
 * own update folder (<external>/ExampleAppStore/VersionUpdate), in <external>/ExampleAppStore/Download.
 */
public interface DownloadConstants {

    String DEFAULT_DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getPath() + "/ExampleAppStore/Download";

    String downloadPath = DEFAULT_DOWNLOAD_DIR;
}
