/*
 * Builds TokenService from an HxRepository: each get draws the repository from the provider, hands
 * it to AppModule.provideTokenService and checks that the result is non-null.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.data.functions.HxRepository;
import com.alvilia.android.architecture.domain.service.TokenService;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Supplies TokenService, backed by the HxRepository from the given provider.
 */
public final class ProvideTokenServiceFactory implements Factory<TokenService> {
    private final AppModule module;
    private final Provider<HxRepository> provider;

    /**
     * The asserts check the arguments only when assertions are enabled.
     */
    public ProvideTokenServiceFactory(AppModule module, Provider<HxRepository> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<TokenService> create(AppModule module, Provider<HxRepository> provider) {
        return new ProvideTokenServiceFactory(module, provider);
    }

    @Override
    public TokenService get() {
        // Nothing is cached, and a null service throws NullPointerException with this message.
        return checkNotNull(module.provideTokenService(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
