/*
 * Hands out LocationRepository values: each get takes a LocationUseCase from the provider, passes
 * it to AppModule.provideLocationBaseUseCase and checks the result.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.domain.async.LocationRepository;
import com.alvilia.android.architecture.domain.interactor.LocationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Supplies the LocationBaseUseCase binding, a LocationRepository, through AppModule from a
 * LocationUseCase.
 */
public final class ProvideLocationBaseUseCaseFactory implements Factory<LocationRepository> {
    private final AppModule module;
    private final Provider<LocationUseCase> provider;

    public ProvideLocationBaseUseCaseFactory(AppModule module, Provider<LocationUseCase> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    /**
     * The declared type is a Factory of LocationRepository, which is what injection sites must ask
     * for despite the class and module method names.
     */
    public static Factory<LocationRepository> create(AppModule module, Provider<LocationUseCase> provider) {
        return new ProvideLocationBaseUseCaseFactory(module, provider);
    }

    @Override
    public LocationRepository get() {
        // A null from the module throws NullPointerException with this message.
        return checkNotNull(module.provideLocationBaseUseCase(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
