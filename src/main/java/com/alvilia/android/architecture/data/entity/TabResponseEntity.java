/*
 * Extends BaseResultEntity with an array of TabItemEntity objects read from "data"; the list is
 * null when that key is missing.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TabResponseEntity extends BaseResultEntity {
    @SerializedName("data")
    List<TabItemEntity> data;

    public List<TabItemEntity> getData() {
        return data;
    }

    public void setData(List<TabItemEntity> data) {
        this.data = data;
    }
}
