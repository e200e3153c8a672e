/*
 * Serializable key and value pair tied to an int range from rangeStart to rangeEnd. Nothing checks
 * the order of the bounds, and neither bound has a getter.
 */
package com.alvilia.android.architecture.domain;

import java.io.Serializable;

public class KeyValueRange implements Serializable {
    String key;
    String value;
    int rangeStart;
    int rangeEnd;

    public String getKey() {
        return key;
    }

    public void setRangeStart(int rangeStart) {
        this.rangeStart = rangeStart;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setRangeEnd(int rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
