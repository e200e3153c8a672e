/*
 * Creates a fully injected GameRepository for Dagger on demand. Each get reads one value from each
 * of six providers, passes them to the constructor, then runs the members injector on the new
 * object before returning it. Nothing is cached here, so every get yields a new repository;
 * whether its collaborators are shared depends on how their providers are bound.
 */
package com.alvilia.android.architecture.data.functions;

import android.content.Context;

import com.alvilia.android.architecture.data.download.AppDao;
import com.alvilia.android.architecture.data.download.ParamsCache;
import com.alvilia.android.architecture.data.entity.mapper.DownLoadEntityDataMapper;
import com.alvilia.android.architecture.data.entity.mapper.ItemEntityDataMapper;
import com.alvilia.android.architecture.domain.reader.ReaderController;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GameRepositoryFactory implements Factory<GameRepository> {

    /**
     * Applied after construction, so injected fields and methods are set only once the constructor
     * has finished.
     */
    private final MembersInjector<GameRepository> repositoryLazy;
    /**
     * The six providers match the GameRepository constructor's parameters one to one.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ItemEntityDataMapper> itemMapperProvider;
    private final Provider<DownLoadEntityDataMapper> downloadMapperProvider;
    private final Provider<ParamsCache> appInfoStoreProvider;
    private final Provider<ReaderController> gameDomainProvider;
    private final Provider<AppDao> localDatabaseProvider;

    /**
     * Stores the providers without checking them, so a null one surfaces as a NullPointerException
     * only when get calls it.
     */
    public GameRepositoryFactory(MembersInjector<GameRepository> repositoryLazy, Provider<Context> contextProvider, Provider<ItemEntityDataMapper> itemMapperProvider, Provider<DownLoadEntityDataMapper> downloadMapperProvider, Provider<ParamsCache> appInfoStoreProvider, Provider<ReaderController> gameDomainProvider, Provider<AppDao> localDatabaseProvider) {
        this.repositoryLazy = repositoryLazy;
        this.contextProvider = contextProvider;
        this.itemMapperProvider = itemMapperProvider;
        this.downloadMapperProvider = downloadMapperProvider;
        this.appInfoStoreProvider = appInfoStoreProvider;
        this.gameDomainProvider = gameDomainProvider;
        this.localDatabaseProvider = localDatabaseProvider;
    }

    public static Factory<GameRepository> create(MembersInjector<GameRepository> repositoryLazy, Provider<Context> contextProvider, Provider<ItemEntityDataMapper> itemMapperProvider, Provider<DownLoadEntityDataMapper> downloadMapperProvider, Provider<ParamsCache> appInfoStoreProvider, Provider<ReaderController> gameDomainProvider, Provider<AppDao> localDatabaseProvider) {
        return new GameRepositoryFactory(repositoryLazy, contextProvider, itemMapperProvider, downloadMapperProvider, appInfoStoreProvider, gameDomainProvider, localDatabaseProvider);
    }

    @Override
    public GameRepository get() {
        // Java evaluates the arguments left to right, so Context is fetched first and AppDao last;
        // injectMembers then returns the same instance it was handed.
        return MembersInjectors.injectMembers(repositoryLazy, new GameRepository(contextProvider.get(), itemMapperProvider.get(), downloadMapperProvider.get(), appInfoStoreProvider.get(), gameDomainProvider.get(), localDatabaseProvider.get()));
    }
}
