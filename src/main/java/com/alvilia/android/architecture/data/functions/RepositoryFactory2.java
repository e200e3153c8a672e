/*
 * Builds CollectionRepository objects for Dagger from five providers: context, entity mapper,
 * reader controller, params cache and app DAO. create and the public constructor only store the
 * providers, and none of them is resolved until get is called. Each get goes through newInstance,
 * which pulls one value from every provider and constructs a new repository. The factory itself
 * caches nothing.
 */
package com.alvilia.android.architecture.data.functions;

import android.content.Context;

import com.alvilia.android.architecture.data.download.AppDao;
import com.alvilia.android.architecture.data.download.ParamsCache;
import com.alvilia.android.architecture.data.entity.mapper.DownLoadEntityDataMapper;
import com.alvilia.android.architecture.domain.reader.ReaderController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryFactory2 implements Factory<CollectionRepository> {
    private final Provider<Context> contextProvider;
    private final Provider<DownLoadEntityDataMapper> mapperProvider;
    private final Provider<ReaderController> useCaseProvider;
    private final Provider<ParamsCache> downloadDataSourceProvider;
    private final Provider<AppDao> collectionDataSourceProvider;

    public RepositoryFactory2(Provider<Context> contextProvider,
                              Provider<DownLoadEntityDataMapper> mapperProvider,
                              Provider<ReaderController> useCaseProvider,
                              Provider<ParamsCache> downloadDataSourceProvider,
                              Provider<AppDao> collectionDataSourceProvider) {
        // These checks run only when assertions are enabled. Without them a null provider is
        // stored, and the failure shows up as a NullPointerException on the first get.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert mapperProvider != null;
        this.mapperProvider = mapperProvider;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
        assert downloadDataSourceProvider != null;
        this.downloadDataSourceProvider = downloadDataSourceProvider;
        assert collectionDataSourceProvider != null;
        this.collectionDataSourceProvider = collectionDataSourceProvider;
    }

    public static Factory<CollectionRepository> create(
            Provider<Context> contextProvider,
            Provider<DownLoadEntityDataMapper> mapperProvider,
            Provider<ReaderController> useCaseProvider,
            Provider<ParamsCache> downloadDataSourceProvider,
            Provider<AppDao> collectionDataSourceProvider) {
        return new RepositoryFactory2(contextProvider,
                mapperProvider, useCaseProvider,
                downloadDataSourceProvider,
                collectionDataSourceProvider);
    }

    /**
     * Calls every provider's get once per repository, so any provider that is not scoped also
     * yields a new dependency each time.
     */
    public CollectionRepository newInstance() {
        return new CollectionRepository(contextProvider.get(),
                mapperProvider.get(), useCaseProvider.get(),
                downloadDataSourceProvider.get(),
                collectionDataSourceProvider.get());
    }

    @Override
    public CollectionRepository get() {
        // Dagger calls get through the Provider interface, and get delegates here, so both paths
        // produce a new repository on every call.
        return newInstance();
    }
}
