/*
 * An enum singleton factory for PageMapper, where each get() constructs a fresh instance.
 */
package com.alvilia.appstore.mapper;

import dagger.internal.Factory;

public enum PageMapperFactory implements Factory<PageMapper> {
    INSTANCE;

    public static Factory<PageMapper> create() {
        return INSTANCE;
    }

    @Override
    public PageMapper get() {
        return newPageMapper();
    }

    public PageMapper newPageMapper() {
        return new PageMapper();
    }
}
