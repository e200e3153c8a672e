/*
 * Screenshot record in which every field, including id and delFlag, is held as a String, filled by
 * field name and read or written through plain accessors.
 */
package com.alvilia.android.architecture.data.entity;

public class ScreenShotEntity {

    private String createTime;
    /**
     * delFlag is a String, so a numeric flag in the JSON is kept in its text form.
     */
    private String delFlag;
    private String id;
    private String picDesc;
    private String picUrl;
    private String serviceId;
    private String updateTime;

    public String getCreateTime() {
        return createTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getId() {
        return id;
    }

    public String getPicDesc() {
        return picDesc;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPicDesc(String picDesc) {
        this.picDesc = picDesc;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
