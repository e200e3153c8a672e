/*
 * Produces an AddressService from a ShareRepository by way of AppModule.provideAddressService,
 * holding the module and the upstream provider for its lifetime.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.data.functions.ShareRepository;
import com.alvilia.android.architecture.domain.service.AddressService;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class ProvideAddressServiceFactory implements Factory<AddressService> {
    private final AppModule module;
    private final Provider<ShareRepository> provider;

    public ProvideAddressServiceFactory(AppModule module, Provider<ShareRepository> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<AddressService> create(AppModule module, Provider<ShareRepository> provider) {
        return new ProvideAddressServiceFactory(module, provider);
    }

    @Override
    public AddressService get() {
        // Each call fetches a fresh upstream value and null-checks the module's return, throwing
        // NullPointerException on null. Nothing is stored between calls.
        return checkNotNull(module.provideAddressService(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
