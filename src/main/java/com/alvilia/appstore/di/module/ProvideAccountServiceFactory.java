/*
 * Supplies an AccountService by pulling a UserCenterRemoteRepository from its provider and passing
 * it through AppModule.provideAccountService. create() is a static shorthand for the constructor.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.data.functions.UserCenterRemoteRepository;
import com.alvilia.android.architecture.domain.service.AccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class ProvideAccountServiceFactory implements Factory<AccountService> {
    private final AppModule module;
    private final Provider<UserCenterRemoteRepository> provider;

    public ProvideAccountServiceFactory(AppModule module, Provider<UserCenterRemoteRepository> provider) {
        // The asserts run only with assertions enabled; otherwise a null module or provider
        // surfaces later as a NullPointerException in get().
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<AccountService> create(AppModule module, Provider<UserCenterRemoteRepository> provider) {
        return new ProvideAccountServiceFactory(module, provider);
    }

    @Override
    public AccountService get() {
        // No caching: every get() asks the provider again and reruns the module method, and a null
        // result throws NullPointerException with the message shown.
        return checkNotNull(module.provideAccountService(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
