/*
 * Supplies ProfileService built from an InstalledAppsSource: get asks the provider for the source,
 * hands it to AppModule.provideProfileService, and returns the result if it is not null.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.data.functions.InstalledAppsSource;
import com.alvilia.android.architecture.domain.service.ProfileService;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Supplies ProfileService, backed by the InstalledAppsSource from the given provider.
 */
public final class ProvideProfileServiceFactory implements Factory<ProfileService> {
    private final AppModule module;
    /**
     * Source of the InstalledAppsSource, queried afresh each time.
     */
    private final Provider<InstalledAppsSource> provider;

    public ProvideProfileServiceFactory(AppModule module, Provider<InstalledAppsSource> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    /**
     * Same as calling the constructor, typed to the Factory interface.
     */
    public static Factory<ProfileService> create(AppModule module, Provider<InstalledAppsSource> provider) {
        return new ProvideProfileServiceFactory(module, provider);
    }

    @Override
    public ProfileService get() {
        // A null service throws NullPointerException with this message.
        return checkNotNull(module.provideProfileService(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
