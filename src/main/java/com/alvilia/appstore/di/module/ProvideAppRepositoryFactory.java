/*
 * Supplies AppRepository by chaining a CommentUseCase provider into
 * AppModule.provideAppRepository, with a null check on what the module returns.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.domain.async.AppRepository;
import com.alvilia.android.architecture.domain.interactor.CommentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Supplies AppRepository through AppModule from a CommentUseCase.
 */
public final class ProvideAppRepositoryFactory implements Factory<AppRepository> {
    private final AppModule module;
    private final Provider<CommentUseCase> provider;

    /**
     * The asserts guard against null arguments only when assertions are enabled at run time.
     */
    public ProvideAppRepositoryFactory(AppModule module, Provider<CommentUseCase> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<AppRepository> create(AppModule module, Provider<CommentUseCase> provider) {
        return new ProvideAppRepositoryFactory(module, provider);
    }

    @Override
    public AppRepository get() {
        // The CommentUseCase is fetched first. If the module then returns null, a
        // NullPointerException with this message is thrown.
        return checkNotNull(module.provideAppRepository(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
