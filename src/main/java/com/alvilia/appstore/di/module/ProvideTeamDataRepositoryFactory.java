/*
 * Produces TeamDataRepository from an ItemInteractor: the provider gives the interactor,
 * AppModule.provideTeamDataRepository wraps it, and a null result is refused.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.domain.async.TeamDataRepository;
import com.alvilia.android.architecture.domain.interactor.ItemInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Supplies TeamDataRepository through AppModule from an ItemInteractor.
 */
public final class ProvideTeamDataRepositoryFactory implements Factory<TeamDataRepository> {
    private final AppModule module;
    private final Provider<ItemInteractor> provider;

    /**
     * When assertions are disabled, the asserts are skipped, so a null argument only fails at get.
     */
    public ProvideTeamDataRepositoryFactory(AppModule module, Provider<ItemInteractor> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<TeamDataRepository> create(AppModule module, Provider<ItemInteractor> provider) {
        return new ProvideTeamDataRepositoryFactory(module, provider);
    }

    @Override
    public TeamDataRepository get() {
        // The interactor is fetched first on each call, and a null repository then throws
        // NullPointerException.
        return checkNotNull(module.provideTeamDataRepository(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
