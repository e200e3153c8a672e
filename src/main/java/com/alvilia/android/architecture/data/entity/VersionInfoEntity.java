/*
 * Describes a version check result as Gson reads it: version string, update time, description and
 * two flags. A boolean whose key is absent stays false, so a response without "isUpdate" makes
 * isUpdate() return false.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

public class VersionInfoEntity {
    /**
     * JSON "intro" fills desc, which getDesc returns.
     */
    @SerializedName("intro")
    String desc;
    @SerializedName("forcedUpdate")
    boolean forcedUpdate;
    /**
     * The JSON key and the field are both "isUpdate", but the getter is isUpdate() and the setter
     * is setUpdate.
     */
    @SerializedName("isUpdate")
    boolean isUpdate;
    @SerializedName("updateTime")
    String updateTime;
    @SerializedName("version")
    String version;

    public String getDesc() {
        return desc;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVersion() {
        return version;
    }

    public boolean isForcedUpdate() {
        return forcedUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setDesc(String pDesc) {
        desc = pDesc;
    }

    public void setForcedUpdate(boolean pForcedUpdate) {
        forcedUpdate = pForcedUpdate;
    }

    public void setUpdate(boolean pUpdateStatus) {
        isUpdate = pUpdateStatus;
    }

    public void setUpdateTime(String pUpdateTime) {
        updateTime = pUpdateTime;
    }

    public void setVersion(String pVersion) {
        version = pVersion;
    }
}
