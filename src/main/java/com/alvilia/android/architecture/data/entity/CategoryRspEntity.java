/*
 * Response wrapper for a category tree: the data key holds top-level CategoryParentEntity items,
 * each with its own subList.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类数据
 */
public class CategoryRspEntity extends BaseResultEntity {
    /**
     * Starts empty, so a missing data key yields an empty list rather than null.
     */
    @SerializedName("data")
    private List<CategoryParentEntity> data = new ArrayList<CategoryParentEntity>();

    /**
     * @return The data
     */
    public List<CategoryParentEntity> getData() {
        return data;
    }

    /**
     * @param data The data
     */
    public void setData(List<CategoryParentEntity> data) {
        this.data = data;
    }

}
