/*
 * Paged result whose data field, bound by name, holds a GameListEntity.
 */
package com.alvilia.android.architecture.data.entity;

public class GameListResultEntity extends PageBaseResultEntity {
    GameListEntity data;

    public GameListEntity getData() {
        return data;
    }

    public void setData(GameListEntity data) {
        this.data = data;
    }
}
