package com.alvilia.android.architecture.data.entity;

/**
 * Envelope whose "data" is a boolean, e.g. whether a token is still valid (/login/auth).
 */
public class BaseSimpleBoolEntity extends BaseResultEntity {
    private boolean data;

    public boolean getData() {
        return data;
    }
}
