package com.alvilia.android.architecture.data.entity;

/**
 * Envelope whose "data" is an integer, e.g. the upgrade flag of /domeStore/isUpgrade.
 */
public class BaseSimpleIntEntity extends BaseResultEntity {
    private int data;

    public int getData() {
        return data;
    }
}
