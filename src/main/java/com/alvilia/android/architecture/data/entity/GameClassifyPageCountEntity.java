/*
 * Page of games from a classification query, read from the JSON key "list"; the field has no
 * initial value, so it is null when the key is missing.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameClassifyPageCountEntity extends PageBaseResultEntity {
    @SerializedName("list")
    List<GameItemEntity> data;

    public List<GameItemEntity> getData() {
        return data;
    }

    public void setData(List<GameItemEntity> data) {
        this.data = data;
    }
}
