/*
 * Each get() obtains a CollectionInteractor, passes it through
 * AppModule.provideCollectionBaseUseCase and returns the null-checked result. create() and the
 * constructor take the same two arguments.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.domain.async.ProductRepository;
import com.alvilia.android.architecture.domain.interactor.CollectionInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Supplies the CollectionBaseUseCase binding, a ProductRepository, through AppModule from a
 * CollectionInteractor.
 */
public final class ProvideCollectionBaseUseCaseFactory implements Factory<ProductRepository> {
    private final AppModule module;
    private final Provider<CollectionInteractor> provider;

    public ProvideCollectionBaseUseCaseFactory(AppModule module, Provider<CollectionInteractor> provider) {
        // The asserts guard construction only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<ProductRepository> create(AppModule module, Provider<CollectionInteractor> provider) {
        return new ProvideCollectionBaseUseCaseFactory(module, provider);
    }

    @Override
    public ProductRepository get() {
        // Because the module method returns its argument, the result is the very interactor the
        // provider gave, so whether two calls share an instance depends on that provider.
        return checkNotNull(module.provideCollectionBaseUseCase(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
