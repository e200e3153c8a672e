/*
 * Gives out AsyncUseCase objects: each get takes a BookUseCase from the provider, hands it to
 * AppModule and checks that the answer is not null.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.domain.async.AsyncUseCase;
import com.alvilia.android.architecture.domain.interactor.BookUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Supplies AsyncUseCase through AppModule from a BookUseCase.
 */
public final class ProvideAsyncUseCaseFactory implements Factory<AsyncUseCase> {
    private final AppModule module;
    private final Provider<BookUseCase> provider;

    public ProvideAsyncUseCaseFactory(AppModule module, Provider<BookUseCase> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    /**
     * Static entry point, equal to calling the constructor but returning the Factory interface
     * type.
     */
    public static Factory<AsyncUseCase> create(AppModule module, Provider<BookUseCase> provider) {
        return new ProvideAsyncUseCaseFactory(module, provider);
    }

    @Override
    public AsyncUseCase get() {
        // No instance is cached here, so every call repeats both lookups, and a null result throws
        // NullPointerException.
        return checkNotNull(module.provideAsyncUseCase(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
