/*
 * Version check response whose "data" object Gson maps to a VersionInfoEntity, reached through
 * getInfoEntity rather than getData.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

public class VersionInfoRspEntity extends BaseResultEntity {
    @SerializedName("data")
    VersionInfoEntity infoEntity;

    public VersionInfoEntity getInfoEntity() {
        return infoEntity;
    }

    public void setInfoEntity(VersionInfoEntity pInfoEntity) {
        infoEntity = pInfoEntity;
    }
}
