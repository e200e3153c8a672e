/*
 * Yields an AppDetailRepository on each get by drawing a ContentInteractor from the stored
 * provider and passing it to AppModule.provideAppDetailRepository.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.domain.async.AppDetailRepository;
import com.alvilia.android.architecture.domain.interactor.ContentInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Supplies AppDetailRepository through AppModule from a ContentInteractor.
 */
public final class ProvideAppDetailRepositoryFactory implements Factory<AppDetailRepository> {
    private final AppModule module;
    private final Provider<ContentInteractor> provider;

    /**
     * Both arguments are required, and the asserts that check them are skipped when assertions are
     * off.
     */
    public ProvideAppDetailRepositoryFactory(AppModule module, Provider<ContentInteractor> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<AppDetailRepository> create(AppModule module, Provider<ContentInteractor> provider) {
        return new ProvideAppDetailRepositoryFactory(module, provider);
    }

    @Override
    public AppDetailRepository get() {
        // The provider is asked before the module. A null repository ends in a
        // NullPointerException carrying this message instead of reaching the caller.
        return checkNotNull(module.provideAppDetailRepository(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
