/*
 * Serializable holder for one record: an int index and count plus five string slots (extra, kind,
 * label, name, tag). Each field has a getter and setter, and nothing is validated, so unset fields
 * stay null or 0.
 */
package com.alvilia.android.architecture.domain;

import java.io.Serializable;

public class BaseRecord implements Serializable {
    /**
     * Package-private rather than private, so code in this package can read or write it without
     * getIndex or setIndex.
     */
    int index;

    private String extra;
    private String kind;
    private String label;
    private String name;
    private int count;
    private String tag;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getCount() {
        return count;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getTag() {
        return tag;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getKind() {
        return kind;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getLabel() {
        return label;
    }

    public String getExtra() {
        return extra;
    }
}
