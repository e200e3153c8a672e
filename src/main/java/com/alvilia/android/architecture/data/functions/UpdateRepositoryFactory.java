/*
 * Dagger factory for UpdateRepository: each get call builds a new instance from four providers and
 * then runs the members injector over it. The providers are queried again on every call, so this
 * factory on its own never reuses an instance.
 */
package com.alvilia.android.architecture.data.functions;

import android.content.Context;

import com.alvilia.android.architecture.data.download.AppDao;
import com.alvilia.android.architecture.data.download.ParamsCache;
import com.alvilia.android.architecture.data.entity.mapper.UpdateDataMapper;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UpdateRepositoryFactory implements Factory {

    /**
     * Injects any fields of the repository after the constructor has run.
     */
    private final MembersInjector<UpdateRepository> repositoryLazy;
    private final Provider<Context> contextProvider;
    private final Provider<UpdateDataMapper> mapperProvider;
    private final Provider<ParamsCache> updateCacheProvider;
    private final Provider<AppDao> dbStoreProvider;

    /**
     * Each assert runs only when assertions are enabled; otherwise a null argument is stored
     * without any check.
     */
    public UpdateRepositoryFactory(MembersInjector<UpdateRepository> repositoryLazy, Provider<Context> contextProvider, Provider<UpdateDataMapper> mapperProvider, Provider<ParamsCache> updateCacheProvider, Provider<AppDao> dbStoreProvider) {
        assert repositoryLazy != null;
        this.repositoryLazy = repositoryLazy;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert mapperProvider != null;
        this.mapperProvider = mapperProvider;
        assert updateCacheProvider != null;
        this.updateCacheProvider = updateCacheProvider;
        assert dbStoreProvider != null;
        this.dbStoreProvider = dbStoreProvider;
    }

    public static Factory<UpdateRepository> create(MembersInjector<UpdateRepository> repositoryLazy, Provider<Context> contextProvider, Provider<UpdateDataMapper> mapperProvider, Provider<ParamsCache> updateCacheProvider, Provider<AppDao> dbStoreProvider) {
        return new UpdateRepositoryFactory(repositoryLazy, contextProvider, mapperProvider, updateCacheProvider, dbStoreProvider);
    }

    public UpdateRepository createInstance() {
        // Constructor injection comes first with fresh provider values; injectMembers then fills
        // any injected fields and returns the same object.
        return MembersInjectors.injectMembers(this.repositoryLazy, new UpdateRepository(this.contextProvider.get(), this.mapperProvider.get(), this.updateCacheProvider.get(), this.dbStoreProvider.get()));
    }

    @Override
    public Object get() {
        return createInstance();
    }
}
