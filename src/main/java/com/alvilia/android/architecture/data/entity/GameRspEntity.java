/*
 * Extends BaseResultEntity with a "data" key holding a plain JSON array of games; getData returns
 * null if the key is missing.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameRspEntity extends BaseResultEntity {
    @SerializedName("data")
    List<GameItemEntity> data;

    public List<GameItemEntity> getData() {
        return data;
    }

    public void setData(List<GameItemEntity> data) {
        this.data = data;
    }
}
