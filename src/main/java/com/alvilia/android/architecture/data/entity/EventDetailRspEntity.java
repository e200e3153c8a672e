/*
 * Extends BaseResultEntity with a single event item read from the JSON key "data"; the field stays
 * null when that key is absent.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

public class EventDetailRspEntity extends BaseResultEntity {

    @SerializedName("data")
    EventItemEntity data;

    public EventItemEntity getData() {
        return data;
    }

    public void setData(EventItemEntity data) {
        this.data = data;
    }
}
