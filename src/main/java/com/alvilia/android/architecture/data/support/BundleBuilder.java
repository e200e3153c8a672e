/*
 * Accumulates key-value pairs in a Bundle through chained put calls and hands the finished Bundle
 * out via getBundle, which starts a fresh one for the next chain.
 */
package com.alvilia.android.architecture.data.support;

import android.os.Bundle;

import java.io.Serializable;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 参数辅助构建类
 */
@Singleton
public class BundleBuilder {

    private Bundle bundle;

    @Inject
    public BundleBuilder() {
        if (bundle == null) {
            bundle = new Bundle();
        }
    }

    /**
     * The caller keeps the returned Bundle; later puts go to the new empty one and never alter it.
     */
    public Bundle getBundle() {
        Bundle result = bundle;
        bundle = new Bundle();
        return result;
    }

    public BundleBuilder putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    /**
     * The Boolean is unboxed, so a null value throws NullPointerException.
     */
    public BundleBuilder putBoolean(String key, Boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public BundleBuilder putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    /**
     * Exactly one value is stored as an int; none, several or null go in as an int array, e.g.
     * putInt("n", 1, 2) stores int[]{1, 2}.
     */
    public BundleBuilder putInt(String key, int... value) {
        if (null != value && value.length == 1) {
            bundle.putInt(key, value[0]);
        } else {
            bundle.putIntArray(key, value);
        }
        return this;
    }
}
