package com.alvilia.android.architecture.data.support;

/**
 * 提供 BundleBuilder 实例
 */
public enum BundleBuilderProvider implements a.a.a_2 {
    INSTANCE;

    public static a.a.a_2<BundleBuilder> getProvider() {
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
