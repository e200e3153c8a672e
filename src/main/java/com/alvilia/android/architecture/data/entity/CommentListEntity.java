/*
 * One page of comments: the items come from the JSON key "list", and the page number and size come
 * from "pageNo" and "pageSize".
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CommentListEntity {
    @SerializedName("list")
    private List<CommentItemEntity> commentItemEntities = new ArrayList<CommentItemEntity>();

    @Expose
    @SerializedName("pageNo")
    private int pageNum;

    @Expose
    @SerializedName("pageSize")
    private int pageSize;

    public List<CommentItemEntity> getCommentList() {
        return commentItemEntities;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCommentList(List<CommentItemEntity> commentList) {
        this.commentItemEntities = commentList;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
