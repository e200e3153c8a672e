/*
 * Read-only holder of a tab's id, name and location, exposed only through getters.
 */
package com.alvilia.android.architecture.data.entity;

/**
 * One rank tab.
 */
public class RankTabItemEntity {
    private int id;
    private String name;
    /**
     * An int that the class never interprets.
     */
    private int location;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLocation() {
        return location;
    }
}
