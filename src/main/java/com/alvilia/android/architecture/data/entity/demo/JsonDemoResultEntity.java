/*
 * Adds a list of demo entries to the base result; getData returns that field as held.
 */
package com.alvilia.android.architecture.data.entity.demo;

import com.alvilia.android.architecture.data.entity.BaseResultEntity;

import java.util.List;

public class JsonDemoResultEntity extends BaseResultEntity {
    List<JsonDemoEntity> data;

    public List<JsonDemoEntity> getData() {
        return data;
    }
}
