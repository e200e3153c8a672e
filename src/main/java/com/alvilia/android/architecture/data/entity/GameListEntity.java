/*
 * Page of games with paging data: items from "pagedList", the total from "total", and the page
 * number and size from "pageNo" and "pageSize".
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameListEntity {
    @SerializedName("pagedList")
    List<GameItemEntity> gameItemEntityList;

    @SerializedName("total")
    int totalSize;

    @SerializedName("pageNo")
    int pageNumber;

    @SerializedName("pageSize")
    int pageSize;

    public List<GameItemEntity> getGameItemEntityList() {
        return gameItemEntityList;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setGameItemEntityList(List<GameItemEntity> gameItemEntityList) {
        this.gameItemEntityList = gameItemEntityList;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Returns 0 when the list is null and otherwise its size, for example 0 for a missing
     * "pagedList" and 3 for three games.
     */
    public int getSize() {
        int size = 0;
        if (gameItemEntityList != null) {
            size = gameItemEntityList.size();
        }
        return size;
    }

}
