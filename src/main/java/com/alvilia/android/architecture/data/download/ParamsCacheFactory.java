/*
 * Enum-singleton Dagger factory whose get builds a new ParamsCache on every call; asProvider hands
 * out the single INSTANCE.
 */
package com.alvilia.android.architecture.data.download;

import dagger.internal.Factory;

public enum ParamsCacheFactory implements Factory<ParamsCache> {
    INSTANCE;

    public static Factory<ParamsCache> asProvider() {
        return INSTANCE;
    }

    public ParamsCache createCache() {
        return new ParamsCache();
    }

    @Override
    public ParamsCache get() {
        return createCache();
    }
}
