/*
 * Extends BaseResultEntity with an array of keyword strings under "data".
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchKeywordEntity extends BaseResultEntity {
    @SerializedName("data")
    private List<String> keywords = new ArrayList<String>();

    public List<String> getData() {
        return keywords;
    }

    public void setData(List<String> keywords) {
        this.keywords = keywords;
    }
}
