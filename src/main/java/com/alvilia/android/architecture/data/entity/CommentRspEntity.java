/*
 * Extends BaseResultEntity with one page of comments read from "data" as a CommentListEntity; the
 * field is null when that key is missing.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

public class CommentRspEntity extends BaseResultEntity {
    @SerializedName("data")
    CommentListEntity data;

    public CommentListEntity getData() {
        return data;
    }

    public void setData(CommentListEntity data) {
        this.data = data;
    }
}
