/*
 * Extends BaseResultEntity with a list of collected entries read from the JSON key "data".
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CollectionListEntity extends BaseResultEntity {
    @Expose
    @SerializedName("data")
    private List<CollectionItemEntity> data = new ArrayList<CollectionItemEntity>();

    public List<CollectionItemEntity> getData() {
        return data;
    }

    public void setData(List<CollectionItemEntity> data) {
        this.data = data;
    }
}
