/*
 * Extends BaseResultEntity with a RecommendRspEntity under "data", which in turn splits into a
 * banner list and a game page.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

public class RecommendResultEntity extends BaseResultEntity {
    @SerializedName("data")
    RecommendRspEntity data;

    public RecommendRspEntity getData() {
        return data;
    }

    public void setData(RecommendRspEntity data) {
        this.data = data;
    }
}
