package com.alvilia.android.architecture.data.entity.demo;

/**
 * One item of the demo JSON list (GET /json).
 */
public class JsonDemoEntity {
    private int id;
    private String image;
    private String text;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
