package com.alvilia.android.architecture.data.entity;

/**
 * Envelope whose "data" is a single string: a token, an auth code, an IM password or a download URL.
 */
public class BaseSimpleEntity extends BaseResultEntity {
    private String data;

    public String getData() {
        return data;
    }
}
