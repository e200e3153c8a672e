/*
 * Paged banner list whose items come from the pagedList key; the list starts empty, so getSize
 * returns 0 when that key is absent.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner列表的接收协议
 */
public class BannerListEntity extends PageBaseResultEntity {
    @SerializedName("pagedList")
    private List<BannerItemEntity> bannerList = new ArrayList<>();

    public List<BannerItemEntity> getBannerList() {
        return bannerList;
    }

    public int getSize() {
        return bannerList.size();
    }

    public void setBannerList(List<BannerItemEntity> bannerList) {
        this.bannerList = bannerList;
    }
}
