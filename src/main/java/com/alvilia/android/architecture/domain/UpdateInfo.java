/*
 * Mutable description of an available update: a version name, an int version code, a download URL,
 * change-log text and a long file size. versionCode is private and has a setter but no getter, so
 * no code outside this class can read it back.
 */
package com.alvilia.android.architecture.domain;

public class UpdateInfo {
    private String versionName;
    private int versionCode;
    private String downloadUrl;
    private String changelog;
    private long fileSize;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getChangelog() {
        return changelog;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public long getFileSize() {
        return fileSize;
    }
}
