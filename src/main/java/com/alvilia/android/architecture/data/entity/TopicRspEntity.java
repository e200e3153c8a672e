/*
 * Extends BaseResultEntity with a TopicListEntity page under "data"; getData returns null when
 * that key is missing.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

public class TopicRspEntity extends BaseResultEntity {
    @SerializedName("data")
    TopicListEntity data;

    public TopicListEntity getData() {
        return data;
    }

    public void setData(TopicListEntity data) {
        this.data = data;
    }
}
