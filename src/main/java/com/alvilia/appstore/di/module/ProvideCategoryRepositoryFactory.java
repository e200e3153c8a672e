/*
 * Hands out CategoryRepository: a TokenUseCase drawn from the provider goes through
 * AppModule.provideCategoryRepository, and a null answer is refused.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.domain.async.CategoryRepository;
import com.alvilia.android.architecture.domain.interactor.TokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Supplies CategoryRepository through AppModule from a TokenUseCase.
 */
public final class ProvideCategoryRepositoryFactory implements Factory<CategoryRepository> {
    private final AppModule module;
    private final Provider<TokenUseCase> provider;

    /**
     * The asserts catch null arguments only when assertions are switched on. Otherwise a null
     * fails later, at get.
     */
    public ProvideCategoryRepositoryFactory(AppModule module, Provider<TokenUseCase> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<CategoryRepository> create(AppModule module, Provider<TokenUseCase> provider) {
        return new ProvideCategoryRepositoryFactory(module, provider);
    }

    @Override
    public CategoryRepository get() {
        // checkNotNull throws NullPointerException with this message when the module returns null,
        // and otherwise returns the repository unchanged.
        return checkNotNull(module.provideCategoryRepository(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
