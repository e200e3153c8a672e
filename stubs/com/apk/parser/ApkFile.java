package com.apk.parser;

import com.apk.parser.info.ApkBasicInfo;
import com.apk.parser.info.ApkIcon;

import net.dongliu.apk.parser.bean.ApkMeta;
import net.dongliu.apk.parser.bean.Icon;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for com.apk.parser's ApkFile, which the registry serves only under another API: reads the
 * APK once with net.dongliu:apk-parser and keeps its basic facts and icon.
 */
public class ApkFile {

    private final ApkBasicInfo basicInfo;
    private final ApkIcon icon;

    private ApkFile(ApkBasicInfo basicInfo, ApkIcon icon) {
        this.basicInfo = basicInfo;
        this.icon = icon;
    }

    public static ApkFile parse(File file) throws IOException {
        try (net.dongliu.apk.parser.ApkFile apk = new net.dongliu.apk.parser.ApkFile(file)) {
            ApkMeta meta = apk.getApkMeta();
            Icon iconFile = apk.getIconFile();
            return new ApkFile(new ApkBasicInfo(meta.getPackageName(), meta.getVersionName(), meta.getLabel()),
                    new ApkIcon(iconFile == null ? null : iconFile.getData()));
        }
    }

    public ApkBasicInfo getBasicInfo() {
        return basicInfo;
    }

    public ApkIcon getIcon() {
        return icon;
    }
}
