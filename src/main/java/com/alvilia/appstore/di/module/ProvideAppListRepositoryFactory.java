/*
 * Produces AppListRepository for injection: the provider supplies a ListingInteractor, AppModule
 * wraps it, and the result must not be null.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.domain.async.AppListRepository;
import com.alvilia.android.architecture.domain.interactor.ListingInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Supplies AppListRepository through AppModule from a ListingInteractor.
 */
public final class ProvideAppListRepositoryFactory implements Factory<AppListRepository> {
    private final AppModule module;
    /**
     * Consulted anew on every get, since this factory keeps no instance of its own.
     */
    private final Provider<ListingInteractor> provider;

    public ProvideAppListRepositoryFactory(AppModule module, Provider<ListingInteractor> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    /**
     * The static create does the same as the constructor, typed to the Factory interface.
     */
    public static Factory<AppListRepository> create(AppModule module, Provider<ListingInteractor> provider) {
        return new ProvideAppListRepositoryFactory(module, provider);
    }

    @Override
    public AppListRepository get() {
        // checkNotNull passes a non-null repository straight through and throws
        // NullPointerException with the given text otherwise.
        return checkNotNull(module.provideAppListRepository(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
