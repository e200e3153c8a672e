package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CollectionItemAppEntity {
    @Expose
    @SerializedName("actionType")
    private int actionType;
    @Expose
    @SerializedName("appApkSize")
    private String appApkSize;
    @Expose
    @SerializedName("appCode")
    private String appCode;
    @Expose
    @SerializedName("appIcon")
    private String appIcon;
    @Expose
    @SerializedName("appName")
    private String appName;
    @Expose
    @SerializedName("appType0")
    private String appType0;
    @Expose
    @SerializedName("appType0Str")
    private String appType0Str;
    @Expose
    @SerializedName("appType1")
    private String appType1;
    @Expose
    @SerializedName("appType1Str")
    private String appType1Str;
    @Expose
    @SerializedName("appType2")
    private String appType2;
    @Expose
    @SerializedName("appType2Str")
    private String appType2Str;
    @Expose
    @SerializedName("appUrl")
    private String appUrl;
    @Expose
    @SerializedName("createTime")
    private String createTime;
    @Expose
    @SerializedName("delFlag")
    private Integer delFlag;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("introduction")
    private String introduction;
    @Expose
    @SerializedName("merchantInfoId")
    private Integer merchantInfoId;
    @Expose
    @SerializedName("runPlatform")
    private String runPlatform;
    @Expose
    @SerializedName("score")
    private String score;
    @Expose
    @SerializedName("serviceId")
    private String serviceId;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("statusStr")
    private String statusStr;
    @Expose
    @SerializedName("updateTime")
    private String updateTime;

    /**
     * @return The actionType
     */
    public int getActionType() {
        return actionType;
    }

    /**
     * @param actionType The actionType
     */
    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    /**
     * @return The appApkSize
     */
    public String getAppApkSize() {
        return appApkSize;
    }

    /**
     * @param appApkSize The appApkSize
     */
    public void setAppApkSize(String appApkSize) {
        this.appApkSize = appApkSize;
    }

    /**
     * @return The appCode
     */
    public String getAppCode() {
        return appCode;
    }

    /**
     * @param appCode The appCode
     */
    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    /**
     * @return The appIcon
     */
    public String getAppIcon() {
        return appIcon;
    }

    /**
     * @param appIcon The appIcon
     */
    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    /**
     * @return The appName
     */
    public String getAppName() {
        return appName;
    }

    /**
     * @param appName The appName
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * @return The appType0
     */
    public String getAppType0() {
        return appType0;
    }

    /**
     * @param appType0 The appType0
     */
    public void setAppType0(String appType0) {
        this.appType0 = appType0;
    }

    /**
     * @return The appType0Str
     */
    public String getAppType0Str() {
        return appType0Str;
    }

    /**
     * @param appType0Str The appType0Str
     */
    public void setAppType0Str(String appType0Str) {
        this.appType0Str = appType0Str;
    }

    /**
     * @return The appType1
     */
    public String getAppType1() {
        return appType1;
    }

    /**
     * @param appType1 The appType1
     */
    public void setAppType1(String appType1) {
        this.appType1 = appType1;
    }

    /**
     * @return The appType1Str
     */
    public String getAppType1Str() {
        return appType1Str;
    }

    /**
     * @param appType1Str The appType1Str
     */
    public void setAppType1Str(String appType1Str) {
        this.appType1Str = appType1Str;
    }

    /**
     * @return The appType2
     */
    public String getAppType2() {
        return appType2;
    }

    /**
     * @param appType2 The appType2
     */
    public void setAppType2(String appType2) {
        this.appType2 = appType2;
    }

    /**
     * @return The appType2Str
     */
    public String getAppType2Str() {
        return appType2Str;
    }

    /**
     * @param appType2Str The appType2Str
     */
    public void setAppType2Str(String appType2Str) {
        this.appType2Str = appType2Str;
    }

    /**
     * @return The appUrl
     */
    public String getAppUrl() {
        return appUrl;
    }

    /**
     * @param appUrl The appUrl
     */
    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    /**
     * @return The createTime
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * @param createTime The createTime
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * @return The delFlag
     */
    public Integer getDelFlag() {
        return delFlag;
    }

    /**
     * @param delFlag The delFlag
     */
    public void setDelFlag(Integer delFlag) {
        this.delFlag = delFlag;
    }

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return The introduction
     */
    public String getIntroduction() {
        return introduction;
    }

    /**
     * @param introduction The introduction
     */
    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * @return The merchantInfoId
     */
    public Integer getMerchantInfoId() {
        return merchantInfoId;
    }

    /**
     * @param merchantInfoId The merchantInfoId
     */
    public void setMerchantInfoId(Integer merchantInfoId) {
        this.merchantInfoId = merchantInfoId;
    }

    /**
     * @return The runPlatform
     */
    public String getRunPlatform() {
        return runPlatform;
    }

    /**
     * @param runPlatform The runPlatform
     */
    public void setRunPlatform(String runPlatform) {
        this.runPlatform = runPlatform;
    }

    /**
     * @return The score
     */
    public String getScore() {
        return score;
    }

    /**
     * @param score The score
     */
    public void setScore(String score) {
        this.score = score;
    }

    /**
     * @return The serviceId
     */
    public String getServiceId() {
        return serviceId;
    }

    /**
     * @param serviceId The serviceId
     */
    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * @return The status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * @return The statusStr
     */
    public String getStatusStr() {
        return statusStr;
    }

    /**
     * @param statusStr The statusStr
     */
    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    /**
     * @return The updateTime
     */
    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * @param updateTime The updateTime
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
