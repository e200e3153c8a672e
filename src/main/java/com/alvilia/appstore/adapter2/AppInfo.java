/*
 * Mutable holder for one app entry: text fields for name, subtitle, desc, url, tag and cover, an
 * icon Bitmap, and two boolean marks. Each field has a plain getter and setter with no checks or
 * conversions, so every value starts as null or false until it is set.
 */
package com.alvilia.appstore.adapter2;

import android.graphics.Bitmap;

public class AppInfo {
    private String name;
    private String subtitle;
    private String desc;
    private String url;
    private Bitmap icon;
    private boolean checked;
    private boolean flagged;
    private String tag;
    /**
     * cover is kept as a String while icon is a Bitmap, and nothing here turns one into the other.
     */
    private String cover;

    public String getTag() {
        return tag;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public String getName() {
        return name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getUrl() {
        return url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public String getCover() {
        return cover;
    }
}
