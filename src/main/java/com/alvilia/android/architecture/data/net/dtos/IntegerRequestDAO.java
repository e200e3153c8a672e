package com.alvilia.android.architecture.data.net.dtos;

/**
 * Body {"type":n}, e.g. the banner type of /banner/selectLocationBannerByBannerType.
 */
public class IntegerRequestDAO {

    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
