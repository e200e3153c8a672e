package com.alvilia.android.architecture.data.entity.banner;

public class DetailBannerEntity {
}
