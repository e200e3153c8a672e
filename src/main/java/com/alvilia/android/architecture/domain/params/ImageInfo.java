/*
 * Describes one image: its full URL, its thumbnail URL, a description and its pixel dimensions.
 */
package com.alvilia.android.architecture.domain.params;

public class ImageInfo {
    private String url;
    private String thumbnailUrl;
    private String description;
    /**
     * Width and height start at 0 until they are set, so 0 may mean the size is unknown rather
     * than a real dimension.
     */
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public void setWidth(int i) {
        width = i;
    }

    public void setUrl(String s) {
        url = s;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setHeight(int i) {
        height = i;
    }

    public void setThumbnailUrl(String s) {
        thumbnailUrl = s;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String s) {
        description = s;
    }
}
