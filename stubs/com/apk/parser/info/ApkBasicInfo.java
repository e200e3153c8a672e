package com.apk.parser.info;

/**
 * Stand-in for com.apk.parser's basic APK facts, which the registry serves only under another API
 * (net.dongliu:apk-parser): filled by com.apk.parser.ApkFile from that library.
 */
public class ApkBasicInfo {

    public final String packageName;
    public final String versionName;
    public final String label;

    public ApkBasicInfo(String packageName, String versionName, String label) {
        this.packageName = packageName;
        this.versionName = versionName;
        this.label = label;
    }
}
