/*
 * Produces CollectionService from an AssociationRepository: get pulls the repository from the
 * provider, passes it to AppModule.provideCollectionService and refuses a null result.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.data.functions.AssociationRepository;
import com.alvilia.android.architecture.domain.service.CollectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Supplies CollectionService, backed by the AssociationRepository from the given provider.
 */
public final class ProvideCollectionServiceFactory implements Factory<CollectionService> {
    private final AppModule module;
    /**
     * The AssociationRepository source, queried afresh on every get because the factory holds no
     * result.
     */
    private final Provider<AssociationRepository> provider;

    public ProvideCollectionServiceFactory(AppModule module, Provider<AssociationRepository> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    /**
     * Same as the constructor, but the return type is the Factory interface, so callers see only
     * get.
     */
    public static Factory<CollectionService> create(AppModule module, Provider<AssociationRepository> provider) {
        return new ProvideCollectionServiceFactory(module, provider);
    }

    @Override
    public CollectionService get() {
        // A null service ends in a NullPointerException with this message.
        return checkNotNull(module.provideCollectionService(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
