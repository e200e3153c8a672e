/*
 * Write-only banner entry with setters and no getters. toString joins id, url and title with two
 * spaces.
 */
package com.alvilia.android.architecture.domain.model;

public class BannerItem {
    int id;
    String url;
    String title;

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return id + "  " + url + "  " + title;
    }
}
