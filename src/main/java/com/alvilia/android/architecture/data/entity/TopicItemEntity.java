/*
 * Read-only holder of one topic's fields, exposed through getters only.
 */
package com.alvilia.android.architecture.data.entity;

/**
 * One topic (subject); id and status stay null when absent.
 */
public class TopicItemEntity {
    /**
     * Boxed so that it can be null; a caller that unboxes getId or getStatus into an int gets a
     * NullPointerException when the value is null.
     */
    private Integer id;
    private String name;
    private String pic;
    private String description;
    private Integer status;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getDescription() {
        return description;
    }

    public Integer getStatus() {
        return status;
    }
}
