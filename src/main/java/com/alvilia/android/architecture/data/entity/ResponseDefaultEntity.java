/*
 * Extends BaseResultEntity with a plain string under data; isEmpty treats null and a zero-length
 * string the same way.
 */
package com.alvilia.android.architecture.data.entity;

public class ResponseDefaultEntity extends BaseResultEntity {
    String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isEmpty() {
        return  (data == null || data.isEmpty());
    }
}
