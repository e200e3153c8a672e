/*
 * Full detail record of one app as Gson reads it: package, file, version and size strings, text
 * fields, three appType strings each with a companion Str field, counters, timestamps, a picture
 * list from "picUrls" and recommended apps from "recommendAppList". Fields without @SerializedName
 * are matched by their own names under Gson's default naming, so renaming one changes which JSON
 * key fills it. Every member is a plain getter or setter with no checks, and no field is derived
 * from another.
 */
package com.alvilia.android.architecture.data.entity;

import com.alvilia.android.architecture.data.entity.banner.DetailBannerEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GameDetailEntity {
    private String appApkFileName;
    private String appApkName;
    /**
     * Size and version arrive as strings rather than numbers, so callers must parse them before
     * comparing them or doing arithmetic.
     */
    private String appApkSize;
    private String appApkVersion;
    private String appCode;
    private String appDesc;
    private String appIcon;
    private String appKeyword;
    private String appName;
    private String appType0;
    private String appType0Str;
    private String appType1;
    /**
     * The Str fields for levels 1 and 2 are typed Object, so Gson fills them with whatever JSON
     * value appears: a string, a Double, a map or a list.
     */
    private Object appType1Str;
    private String appType2;
    private Object appType2Str;
    private String appUrl;
    /**
     * Numeric fields are primitives, so a missing or null key leaves them at 0 (0.0 for score)
     * rather than null.
     */
    private int downloadNum;
    private int id;
    private float score;
    private String serviceId;
    private String introduction;
    /**
     * The annotation names the same key as the field, which keeps "statusStr" fixed even if the
     * field is renamed or a naming policy is set.
     */
    @SerializedName("statusStr")
    private String statusStr;
    /**
     * Timestamps are kept as the raw strings the server sends; nothing here parses them.
     */
    private String updateTime;
    private int merchantInfoId;
    private String createTime;
    private int delFlag;
    @SerializedName("picUrls")
    private List<DetailBannerEntity> picUrls = new ArrayList<>();
    @SerializedName("recommendAppList")
    private List<GameItemEntity> recommendList;

    public String getAppApkFileName() {
        return appApkFileName;
    }

    public String getAppApkName() {
        return appApkName;
    }

    public String getAppApkSize() {
        return appApkSize;
    }

    public String getAppApkVersion() {
        return appApkVersion;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppKeyword() {
        return appKeyword;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppType0() {
        return appType0;
    }

    public String getAppType0Str() {
        return appType0Str;
    }

    public String getAppType1() {
        return appType1;
    }

    /**
     * Returns the raw Object that Gson produced; callers must check its runtime type before
     * casting.
     */
    public Object getAppType1Str() {
        return appType1Str;
    }

    public String getAppType2() {
        return appType2;
    }

    public Object getAppType2Str() {
        return appType2Str;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public int getDownloadNum() {
        return downloadNum;
    }

    public int getId() {
        return id;
    }

    public float getScore() {
        return score;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setAppApkFileName(String appApkFileName) {
        this.appApkFileName = appApkFileName;
    }

    public void setAppApkName(String appApkName) {
        this.appApkName = appApkName;
    }

    public void setAppApkSize(String appApkSize) {
        this.appApkSize = appApkSize;
    }

    public void setAppApkVersion(String appApkVersion) {
        this.appApkVersion = appApkVersion;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppKeyword(String appKeyword) {
        this.appKeyword = appKeyword;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppType0(String appType0) {
        this.appType0 = appType0;
    }

    public void setAppType0Str(String appType0Str) {
        this.appType0Str = appType0Str;
    }

    public void setAppType1(String appType1) {
        this.appType1 = appType1;
    }

    public void setAppType1Str(Object appType1Str) {
        this.appType1Str = appType1Str;
    }

    public void setAppType2(String appType2) {
        this.appType2 = appType2;
    }

    public void setAppType2Str(Object appType2Str) {
        this.appType2Str = appType2Str;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setDownloadNum(int downloadNum) {
        this.downloadNum = downloadNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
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

    public int getMerchantInfoId() {
        return merchantInfoId;
    }

    public void setMerchantInfoId(int merchantInfoId) {
        this.merchantInfoId = merchantInfoId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public List<DetailBannerEntity> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(List<DetailBannerEntity> picUrls) {
        this.picUrls = picUrls;
    }

    public List<GameItemEntity> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<GameItemEntity> recommendList) {
        this.recommendList = recommendList;
    }
}
