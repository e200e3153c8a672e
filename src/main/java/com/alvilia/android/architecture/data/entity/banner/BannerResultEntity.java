/*
 * Banner list response. data has no annotation, so Gson fills it from a JSON key named exactly
 * "data" as a list of BannerItemEntity.
 */
package com.alvilia.android.architecture.data.entity.banner;

import com.alvilia.android.architecture.data.entity.BannerItemEntity;
import com.alvilia.android.architecture.data.entity.BaseResultEntity;

import java.util.List;

public class BannerResultEntity extends BaseResultEntity {
    List<BannerItemEntity> data;

    public List<BannerItemEntity> getData() {
        return data;
    }

    public void setData(List<BannerItemEntity> pData) {
        data = pData;
    }
}
