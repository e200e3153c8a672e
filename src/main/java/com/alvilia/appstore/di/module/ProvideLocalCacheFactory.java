/*
 * Turns the app's MainScheduler into the domain LocalCache: get draws a MainScheduler from the
 * provider and passes it to AppModule.provideLocalCache, rejecting a null result.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.appstore.executor.MainScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Supplies LocalCache, backed by the MainScheduler from the given provider.
 */
public final class ProvideLocalCacheFactory implements Factory<LocalCache> {
    private final AppModule module;
    /**
     * The MainScheduler source, read again on each get.
     */
    private final Provider<MainScheduler> provider;

    public ProvideLocalCacheFactory(AppModule module, Provider<MainScheduler> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<LocalCache> create(AppModule module, Provider<MainScheduler> provider) {
        return new ProvideLocalCacheFactory(module, provider);
    }

    @Override
    public LocalCache get() {
        // checkNotNull returns the non-null LocalCache or throws NullPointerException with this
        // message.
        return checkNotNull(module.provideLocalCache(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
