/*
 * Builds the SearchBaseUseCase binding by passing a SearchUseCase from its provider through
 * AppModule.provideSearchBaseUseCase.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.domain.async.SearchBaseUseCase;
import com.alvilia.android.architecture.domain.interactor.SearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class ProvideSearchBaseUseCaseFactory implements Factory<SearchBaseUseCase> {
    private final AppModule module;
    private final Provider<SearchUseCase> provider;

    public ProvideSearchBaseUseCaseFactory(AppModule module, Provider<SearchUseCase> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<SearchBaseUseCase> create(AppModule module, Provider<SearchUseCase> provider) {
        return new ProvideSearchBaseUseCaseFactory(module, provider);
    }

    @Override
    public SearchBaseUseCase get() {
        // Fetches a SearchUseCase on each call and throws NullPointerException if the module hands
        // back null.
        return checkNotNull(module.provideSearchBaseUseCase(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
