/*
 * Paged list of topics read from "pagedList", alongside the fields inherited from
 * PageBaseResultEntity.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TopicListEntity extends PageBaseResultEntity {
    @SerializedName("pagedList")
    private List<TopicItemEntity> topicItemEntities = new ArrayList<TopicItemEntity>();

    public List<TopicItemEntity> getTopicList() {
        return topicItemEntities;
    }

    public void setTopicList(List<TopicItemEntity> topicList) {
        this.topicItemEntities = topicList;
    }
}
