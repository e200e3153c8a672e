/*
 * Serves the DatabaseHelper binding: each get() takes an AppStoreDatabase from its provider and
 * returns it through AppModule.provideDataCache.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.data.database.DatabaseHelper;
import com.alvilia.android.architecture.data.database.store.AppStoreDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class ProvideDataCacheFactory implements Factory<DatabaseHelper> {
    private final AppModule module;
    private final Provider<AppStoreDatabase> provider;

    public ProvideDataCacheFactory(AppModule module, Provider<AppStoreDatabase> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<DatabaseHelper> create(AppModule module, Provider<AppStoreDatabase> provider) {
        return new ProvideDataCacheFactory(module, provider);
    }

    @Override
    public DatabaseHelper get() {
        // The module returns its argument, so the DatabaseHelper is the same object the
        // AppStoreDatabase provider supplied; a null result throws NullPointerException.
        return checkNotNull(module.provideDataCache(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
