/*
 * Builds an ActionService on demand. The constructor or create keeps the AppModule and a
 * CollectionRepository provider, and every get asks that provider, passes its result to
 * provideActionService and refuses a null answer.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.data.functions.CollectionRepository;
import com.alvilia.android.architecture.domain.service.ActionService;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Supplies ActionService, backed by the CollectionRepository from the given provider.
 */
public final class ProvideActionServiceFactory implements Factory<ActionService> {
    private final AppModule module;
    private final Provider<CollectionRepository> provider;

    public ProvideActionServiceFactory(AppModule module, Provider<CollectionRepository> provider) {
        // Java asserts run only with assertions enabled, so without them a null module or provider
        // is kept and only fails at the first get.
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    public static Factory<ActionService> create(AppModule module, Provider<CollectionRepository> provider) {
        return new ProvideActionServiceFactory(module, provider);
    }

    @Override
    public ActionService get() {
        return checkNotNull(module.provideActionService(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
