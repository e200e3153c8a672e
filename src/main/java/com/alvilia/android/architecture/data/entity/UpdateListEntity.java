/*
 * Response whose "data" JSON array Gson turns into a list of UpdateItemEntity, added to the fields
 * inherited from BaseResultEntity.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateListEntity extends BaseResultEntity {
    @SerializedName("data")
    List<UpdateItemEntity> data;

    public List<UpdateItemEntity> getData() {
        return data;
    }

    public void setData(List<UpdateItemEntity> pData) {
        data = pData;
    }
}
