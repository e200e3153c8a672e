/*
 * Extends the book record with a view count and a list of images, for detail screens.
 */
package com.alvilia.android.architecture.domain.params;

import java.util.List;

public class BookDetail extends BookInfo {
    private int viewCount;
    /**
     * This field keeps the caller's list reference as it is and stays null until setImages runs.
     */
    private List<ImageInfo> images;

    public void setImages(List<ImageInfo> list) {
        images = list;
    }

    public void setViewCount(int i) {
        viewCount = i;
    }

    public int getViewCount() {
        return viewCount;
    }

    public List<ImageInfo> getImages() {
        return images;
    }
}
