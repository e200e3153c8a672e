/*
 * An enum singleton factory for ListMapper, where each get() constructs a fresh instance through
 * the package-private constructor.
 */
package com.alvilia.appstore.mapper;

import dagger.internal.Factory;

public enum ListMapperFactory implements Factory<ListMapper> {
    INSTANCE;

    public static Factory<ListMapper> create() {
        return INSTANCE;
    }

    @Override
    public ListMapper get() {
        return newListMapper();
    }

    public ListMapper newListMapper() {
        return new ListMapper();
    }
}
