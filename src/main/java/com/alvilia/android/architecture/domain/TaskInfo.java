/*
 * BaseState subtype for one task, so it also carries an index and a state that starts at -1. It
 * adds a code, title, URL, name, label, path, size and count. Code can be set but has no getter,
 * while the other fields have both. Size and count are separate ints, and neither is computed from
 * the other.
 */
package com.alvilia.android.architecture.domain;

public class TaskInfo extends BaseState {
    private int code;
    private String title;
    private String url;
    private String name;
    private String label;
    private String path;
    private int size;
    private int count;

    public String getLabel() {
        return label;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getSize() {
        return size;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
