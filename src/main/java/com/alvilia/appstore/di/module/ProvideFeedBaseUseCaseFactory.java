/*
 * Supplies FeedBaseUseCase by passing a FeedUseCase from the provider into
 * AppModule.provideFeedBaseUseCase and checking that the result is not null.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.domain.async.FeedBaseUseCase;
import com.alvilia.android.architecture.domain.interactor.FeedUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Supplies the @Named("LocalApp") FeedBaseUseCase through AppModule from a FeedUseCase.
 */
public final class ProvideFeedBaseUseCaseFactory implements Factory<FeedBaseUseCase> {
    private final AppModule module;
    /**
     * Source of the FeedUseCase, asked on every get, since nothing is cached here.
     */
    private final Provider<FeedUseCase> provider;

    /**
     * The asserts guard both arguments only when assertions are enabled.
     */
    public ProvideFeedBaseUseCaseFactory(AppModule module, Provider<FeedUseCase> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<FeedBaseUseCase> create(AppModule module, Provider<FeedUseCase> provider) {
        return new ProvideFeedBaseUseCaseFactory(module, provider);
    }

    @Override
    public FeedBaseUseCase get() {
        // If the module returns null, a NullPointerException with this message is thrown instead.
        return checkNotNull(module.provideFeedBaseUseCase(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
