/*
 * Combined recommendation payload: the "banner" key fills a BannerListEntity and the "app" key
 * fills a GameListEntity page. Either one is null when its key is absent, so callers must check
 * each separately.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

public class RecommendRspEntity {
    @SerializedName("banner")
    private BannerListEntity banner;
    @SerializedName("app")
    private GameListEntity app;

    public GameListEntity getApp() {
        return app;
    }

    public BannerListEntity getBanner() {
        return banner;
    }

    public void setApp(GameListEntity app) {
        this.app = app;
    }

    public void setBanner(BannerListEntity banner) {
        this.banner = banner;
    }
}
