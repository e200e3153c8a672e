/*
 * Supplies the rank use case: a ContentUseCase from its provider passes through
 * RankModule.provideRankAppItem and comes back as a ContentBaseUseCase.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.domain.async.ContentBaseUseCase;
import com.alvilia.android.architecture.domain.interactor.ContentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class ProvideRankAppItemFactory implements Factory<ContentBaseUseCase> {
    private final RankModule module;
    private final Provider<ContentUseCase> provider;

    public ProvideRankAppItemFactory(RankModule module, Provider<ContentUseCase> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<ContentBaseUseCase> create(RankModule module, Provider<ContentUseCase> provider) {
        return new ProvideRankAppItemFactory(module, provider);
    }

    @Override
    public ContentBaseUseCase get() {
        // Uncached by itself. DaggerUiComponent wraps it in DoubleCheck, so within one component
        // this runs once and its result is reused; a null result throws NullPointerException.
        return checkNotNull(module.provideRankAppItem(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
