/*
 * Dagger factory that builds a new InstalledAppsSource on every get, using the Context the
 * provider returns at that moment.
 */
package com.alvilia.android.architecture.data.functions;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class InstalledAppsFactory implements Factory<InstalledAppsSource> {

    private final Provider<Context> contextProvider;

    public InstalledAppsFactory(Provider<Context> contextProvider) {
        // Java assertions are off unless enabled, so a null provider normally passes here and only
        // fails later in get.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<InstalledAppsSource> create(Provider<Context> contextProvider) {
        return new InstalledAppsFactory(contextProvider);
    }

    @Override
    public InstalledAppsSource get() {
        return new InstalledAppsSource(contextProvider.get());
    }
}
