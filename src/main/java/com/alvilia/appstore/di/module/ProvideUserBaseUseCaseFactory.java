/*
 * Supplies UserBaseUseCase by passing a UserUseCase from the provider into
 * AppModule.provideUserBaseUseCase, with a null check on the result.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.domain.async.UserBaseUseCase;
import com.alvilia.android.architecture.domain.interactor.UserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Supplies UserBaseUseCase through AppModule from a UserUseCase.
 */
public final class ProvideUserBaseUseCaseFactory implements Factory<UserBaseUseCase> {
    private final AppModule module;
    /**
     * Source of the UserUseCase, asked on every get.
     */
    private final Provider<UserUseCase> provider;

    public ProvideUserBaseUseCaseFactory(AppModule module, Provider<UserUseCase> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    /**
     * Equivalent to the constructor, typed to the Factory interface.
     */
    public static Factory<UserBaseUseCase> create(AppModule module, Provider<UserUseCase> provider) {
        return new ProvideUserBaseUseCaseFactory(module, provider);
    }

    @Override
    public UserBaseUseCase get() {
        // A null from the module throws NullPointerException with this message.
        return checkNotNull(module.provideUserBaseUseCase(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
