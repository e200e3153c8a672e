/*
 * Extends BaseResultEntity with a GameClassifyPageCountEntity under "data"; the games and any
 * paging values are read from that nested object.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

public class GameClassifyRspEntity extends BaseResultEntity {
    @SerializedName("data")
    GameClassifyPageCountEntity data;

    public GameClassifyPageCountEntity getData() {
        return data;
    }

    public void setData(GameClassifyPageCountEntity data) {
        this.data = data;
    }
}
