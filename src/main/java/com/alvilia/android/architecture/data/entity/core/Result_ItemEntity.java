/*
 * Response holding a list of CoreItemEntity, which Gson fills from the unannotated field name
 * "data".
 */
package com.alvilia.android.architecture.data.entity.core;

import com.alvilia.android.architecture.data.entity.BaseResultEntity;

import java.util.List;

public class Result_ItemEntity extends BaseResultEntity {
    List<CoreItemEntity> data;

    public List<CoreItemEntity> getData() {
        return data;
    }

    public void setData(List<CoreItemEntity> pData) {
        data = pData;
    }
}
