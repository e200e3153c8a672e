/*
 * Extends BaseResultEntity with an array of ModuleItemEntity objects under "data"; the list has no
 * initial value and is null if the key is absent.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModuleResponseEntity extends BaseResultEntity {
    @SerializedName("data")
    List<ModuleItemEntity> data;

    public List<ModuleItemEntity> getData() {
        return data;
    }

    public void setData(List<ModuleItemEntity> data) {
        this.data = data;
    }
}
