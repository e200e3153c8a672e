/*
 * Extends BaseResultEntity with an array of RankTabItemEntity objects read from "data"; the list
 * has no default and is null when the key is missing.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankTabRspEntity extends BaseResultEntity {
    @SerializedName("data")
    List<RankTabItemEntity> data;

    public List<RankTabItemEntity> getData() {
        return data;
    }

    public void setData(List<RankTabItemEntity> data) {
        this.data = data;
    }
}
