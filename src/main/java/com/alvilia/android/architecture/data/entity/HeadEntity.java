/*
 * Read-only holder of one portrait's id, name and image url, exposed through getters only.
 */
package com.alvilia.android.architecture.data.entity;

/**
 * One selectable head portrait.
 */
public class HeadEntity {
    private int id;
    private String name;
    private String url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
