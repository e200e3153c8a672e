/*
 * Response wrapper whose data key holds a flat list of BannerItemEntity; with no initializer, the
 * list is null when the key is missing.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerResponseEntity extends BaseResultEntity {
    @SerializedName("data")
    List<BannerItemEntity> data;

    public List<BannerItemEntity> getData() {
        return data;
    }

    public void setData(List<BannerItemEntity> data) {
        this.data = data;
    }


}
