/*
 * Same response shape as the list form, except that "data" holds a single UpdateItemEntity object
 * rather than an array.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

public class UpdateRspEntity extends BaseResultEntity {
    @SerializedName("data")
    UpdateItemEntity data;

    public UpdateItemEntity getData() {
        return data;
    }

    public void setData(UpdateItemEntity pData) {
        data = pData;
    }
}
