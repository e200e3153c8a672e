/*
 * Creates LocationService from an LbsRepository: the provider supplies the repository,
 * AppModule.provideLocationService builds the service, and a null result is refused.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.data.functions.LbsRepository;
import com.alvilia.android.architecture.domain.service.LocationService;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Supplies LocationService, backed by the LbsRepository from the given provider.
 */
public final class ProvideLocationServiceFactory implements Factory<LocationService> {
    private final AppModule module;
    private final Provider<LbsRepository> provider;

    /**
     * The asserts check the arguments only when assertions are enabled. Otherwise a null shows up
     * at get.
     */
    public ProvideLocationServiceFactory(AppModule module, Provider<LbsRepository> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<LocationService> create(AppModule module, Provider<LbsRepository> provider) {
        return new ProvideLocationServiceFactory(module, provider);
    }

    @Override
    public LocationService get() {
        // The provider is called on every get, and nothing is kept between calls.
        return checkNotNull(module.provideLocationService(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
