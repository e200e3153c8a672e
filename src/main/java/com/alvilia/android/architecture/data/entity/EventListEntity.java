/*
 * Paged list of events that reads its items from the JSON key "pagedList", alongside whatever
 * PageBaseResultEntity contributes.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EventListEntity extends PageBaseResultEntity {
    @SerializedName("pagedList")
    private List<EventItemEntity> eventItemEntities = new ArrayList<EventItemEntity>();

    public List<EventItemEntity> getEventList() {
        return eventItemEntities;
    }

    public void setEventList(List<EventItemEntity> eventList) {
        this.eventItemEntities = eventList;
    }
}
