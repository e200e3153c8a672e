/*
 * Enum-based single Factory whose get builds a new BundleBuilder on every call, so each injection
 * gets its own builder.
 */
package com.alvilia.android.architecture.data.support;

import dagger.internal.Factory;

/**
 * 提供 BundleBuilder 实例
 */
public enum BundleBuilderProvider implements Factory {
    INSTANCE;

    public static Factory<BundleBuilder> getProvider() {
        return INSTANCE;
    }

    public BundleBuilder createBuilder() {
        return new BundleBuilder();
    }

    @Override
    public Object get() {
        return createBuilder();
    }
}
