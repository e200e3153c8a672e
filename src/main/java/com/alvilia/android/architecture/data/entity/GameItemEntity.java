/*
 * Summary record of one app in lists, filled by Gson. Several fields use shorter Java names than
 * their JSON keys: appApkName fills apkPkgName, appApkSize fills apkSize, appApkVersion fills
 * version, appDesc fills description and returnIndex fills combineIndex. The remaining fields
 * match by field name, and the accessors are plain reads and writes.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

public class GameItemEntity {
    String appIcon;
    String appName;
    String downloadUrl;
    String serviceId;
    String introduction;
    String updateTime;
    String appCode;
    @SerializedName("appApkName")
    String apkPkgName;
    @SerializedName("appApkSize")
    String apkSize;
    @SerializedName("appApkVersion")
    String version;
    @SerializedName("appDesc")
    String description;
    @SerializedName("score")
    float score;
    /**
     * Read from "returnIndex"; it stays 0 when that key is missing, so 0 cannot mark an absent
     * index.
     */
    @SerializedName("returnIndex")
    int combineIndex;
    int id;
    int merchantInfoId;
    @SerializedName("createTime")
    String createTime;
    @SerializedName("appApkFileName")
    String apkFileName;

    public String getApkPkgName() {
        return apkPkgName;
    }

    public String getApkSize() {
        return apkSize;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }


    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCombineIndex() {
        return combineIndex;
    }
}
