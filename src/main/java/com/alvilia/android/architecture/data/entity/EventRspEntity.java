/*
 * Extends BaseResultEntity with a paged EventListEntity under "data"; callers reach the events
 * through getData().getEventList() after checking getData for null.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

public class EventRspEntity extends BaseResultEntity {
    @SerializedName("data")
    EventListEntity data;

    public EventListEntity getData() {
        return data;
    }

    public void setData(EventListEntity data) {
        this.data = data;
    }
}
