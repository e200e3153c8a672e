package com.apk.parser.info;

/**
 * Stand-in for com.apk.parser's icon, which the registry serves only under another API
 * (net.dongliu:apk-parser): the bytes of the APK's icon file, null when it names none.
 */
public class ApkIcon {

    public final byte[] data;

    public ApkIcon(byte[] data) {
        this.data = data;
    }
}
