package com.alvilia.android.architecture.data.entity;

/**
 * The link to share.
 */
public class ShareEntity {
    private String url;

    public String getUrl() {
        return url;
    }
}
