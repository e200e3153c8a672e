/*
 * Paged list of recommended games; the field has no @SerializedName, so under default naming Gson
 * fills it only from a JSON key named gameItemEntityList.
 */
package com.alvilia.android.architecture.data.entity;

import java.util.List;

public class RecommendGameListEntity extends PageBaseResultEntity {
    private List<RecommendGameItemEntity> gameItemEntityList;

    public List<RecommendGameItemEntity> getGameList() {
        return gameItemEntityList;
    }

    public void setGameList(List<RecommendGameItemEntity> gameList) {
        this.gameItemEntityList = gameList;
    }
}
