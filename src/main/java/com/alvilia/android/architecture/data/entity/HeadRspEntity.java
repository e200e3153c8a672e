/*
 * Extends BaseResultEntity with a "data" key holding a JSON array read into HeadEntity items; the
 * list is null when the key is absent.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HeadRspEntity extends BaseResultEntity {
    @SerializedName("data")
    List<HeadEntity> data;

    public List<HeadEntity> getData() {
        return data;
    }

    public void setData(List<HeadEntity> data) {
        this.data = data;
    }
}
