/*
 * Holds one app update record read by Gson, with plain getters and setters and no validation.
 * Several JSON keys differ from the field names, so a field can be renamed freely only where a
 * SerializedName annotation fixes its key. id, serviceId, intro and update have no annotation, so
 * Gson matches them by their own names.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

public class UpdateItemEntity {
    /**
     * The JSON key "appApkName" fills apkPkgName; the annotation, not the field name, sets the key
     * used on the wire.
     */
    @SerializedName("appApkName")
    String apkPkgName;
    @SerializedName("appApkSize")
    private String apkSize;
    @SerializedName("apkUrl")
    private String apkUrl;
    @SerializedName("appName")
    String appName;
    @SerializedName("appApkVersion")
    private String appVersion;
    @SerializedName("appUrl")
    String downloadUrl;
    /**
     * With no annotation, Gson reads this from a JSON key spelled exactly "id"; if the key is
     * absent it stays 0.
     */
    int id;
    String serviceId;
    private String intro;
    /**
     * JSON "forcedUpdate" fills isMustUpdate; if the key is absent the field stays false.
     */
    @SerializedName("forcedUpdate")
    boolean isMustUpdate;
    /**
     * Matched by its field name "update" and read through isUpdate().
     */
    private boolean update;
    @SerializedName("updateTime")
    String updateTime;
    @SerializedName("version")
    private String version;

    public String getApkPkgName() {
        return apkPkgName;
    }

    public String getApkSize() {
        return apkSize;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVersion() {
        return version;
    }

    public boolean isMustUpdate() {
        return isMustUpdate;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setApkPkgName(String pPkgName) {
        apkPkgName = pPkgName;
    }

    public void setApkSize(String pApkSize) {
        apkSize = pApkSize;
    }

    public void setApkUrl(String pApkUrl) {
        apkUrl = pApkUrl;
    }

    public void setAppName(String pAppName) {
        appName = pAppName;
    }

    public void setAppVersion(String pAppVersion) {
        appVersion = pAppVersion;
    }

    public void setDownloadUrl(String pDownloadUrl) {
        downloadUrl = pDownloadUrl;
    }

    public void setId(int pId) {
        id = pId;
    }

    public void setIntro(String pIntro) {
        intro = pIntro;
    }

    /**
     * The boxed Boolean is unboxed on assignment, so a null argument throws NullPointerException.
     */
    public void setMustUpdate(Boolean pIsMustUpdate) {
        isMustUpdate = pIsMustUpdate;
    }

    public void setServiceId(String pServiceId) {
        serviceId = pServiceId;
    }

    public void setUpdate(boolean pUpdate) {
        update = pUpdate;
    }

    public void setUpdateTime(String pUpdateTime) {
        updateTime = pUpdateTime;
    }

    public void setVersion(String pVersion) {
        version = pVersion;
    }
}
