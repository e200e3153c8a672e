/*
 * Creates ContentService from a GameRepository: the stored provider supplies the repository,
 * AppModule.provideContentService builds the service, and checkNotNull stops a null from being
 * returned.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.data.functions.GameRepository;
import com.alvilia.android.architecture.domain.service.ContentService;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Supplies ContentService, backed by the GameRepository from the given provider.
 */
public final class ProvideContentServiceFactory implements Factory<ContentService> {
    private final AppModule module;
    private final Provider<GameRepository> provider;

    /**
     * The asserts check both arguments only with assertions enabled. Without them, a null surfaces
     * at the first get.
     */
    public ProvideContentServiceFactory(AppModule module, Provider<GameRepository> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<ContentService> create(AppModule module, Provider<GameRepository> provider) {
        return new ProvideContentServiceFactory(module, provider);
    }

    @Override
    public ContentService get() {
        // The provider runs before the module, because its result is the module call's argument.
        return checkNotNull(module.provideContentService(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
