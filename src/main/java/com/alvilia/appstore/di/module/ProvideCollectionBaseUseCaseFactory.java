package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.domain.async.CollectionBaseUseCase;
import com.alvilia.android.architecture.domain.interactor.CollectionInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Supplies CollectionBaseUseCase through AppModule from a CollectionInteractor.
 */
public final class ProvideCollectionBaseUseCaseFactory implements Factory<CollectionBaseUseCase> {
    private final AppModule module;
    private final Provider<CollectionInteractor> provider;

    public ProvideCollectionBaseUseCaseFactory(AppModule module, Provider<CollectionInteractor> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<CollectionBaseUseCase> create(AppModule module, Provider<CollectionInteractor> provider) {
        return new ProvideCollectionBaseUseCaseFactory(module, provider);
    }

    @Override
    public CollectionBaseUseCase get() {
        // Each call first pulls a CollectionInteractor from the provider, then rejects a null
        // result from the module with NullPointerException.
        return checkNotNull(module.provideCollectionBaseUseCase(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
