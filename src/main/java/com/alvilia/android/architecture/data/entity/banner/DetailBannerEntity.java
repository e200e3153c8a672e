/*
 * Read-only holder of one screenshot's id, service id, name and image url; there are only getters
 * and nothing in the class writes the fields.
 */
package com.alvilia.android.architecture.data.entity.banner;

/**
 * One screenshot of an app detail ("picUrls").
 */
public class DetailBannerEntity {
    private int id;
    /**
     * A string, while id is an int.
     */
    private String serviceId;
    private String name;
    private String imageUrl;

    public int getId() {
        return id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
