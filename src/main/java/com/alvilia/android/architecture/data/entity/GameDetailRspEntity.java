package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps one game detail under "data". It is null when that key is absent.
 */
public class GameDetailRspEntity extends BaseResultEntity {
    @SerializedName("data")
    GameDetailEntity data;

    public GameDetailEntity getData() {
        return data;
    }

    public void setData(GameDetailEntity data) {
        this.data = data;
    }
}
