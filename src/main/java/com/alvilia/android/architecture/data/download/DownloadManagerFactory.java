/*
 * Builds a new DownloadManager on each get() by taking one value from each of six providers, in
 * constructor order; create() is a static shortcut to the constructor.
 */
package com.alvilia.android.architecture.data.download;

import android.content.Context;

import com.alvilia.android.architecture.data.entity.mapper.DownLoadEntityDataMapper;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.executor.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadManagerFactory implements Factory<DownloadManager> {
  private final Provider<Context> contextProvider;
  private final Provider<AppDao> dataSourceProvider;
  private final Provider<ParamsCache> storeProvider;
  private final Provider<ThreadExecutor> executorProvider;
  private final Provider<LocalCache> schedulerProvider;
  private final Provider<DownLoadEntityDataMapper> mapperProvider;

  public DownloadManagerFactory(Provider<Context> contextProvider,
      Provider<AppDao> dataSourceProvider, Provider<ParamsCache> storeProvider,
      Provider<ThreadExecutor> executorProvider, Provider<LocalCache> schedulerProvider,
      Provider<DownLoadEntityDataMapper> mapperProvider) {
    // Java assertions run only when enabled at runtime, so without them a null provider is stored
    // here and fails only when get() first calls it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Every call queries all providers again and yields a separate manager with its own thread pool,
   * runner map and listener map, so callers sharing downloads must share one instance.
   */
  @Override public DownloadManager get() {
    return new DownloadManager(contextProvider.get(), dataSourceProvider.get(), storeProvider.get(),
        executorProvider.get(), schedulerProvider.get(), mapperProvider.get());
  }

  /**
   * Returns the factory as its Factory interface with the same six providers.
   */
  public static Factory<DownloadManager> create(Provider<Context> contextProvider,
      Provider<AppDao> dataSourceProvider, Provider<ParamsCache> storeProvider,
      Provider<ThreadExecutor> executorProvider, Provider<LocalCache> schedulerProvider,
      Provider<DownLoadEntityDataMapper> mapperProvider) {
    return new DownloadManagerFactory(contextProvider, dataSourceProvider, storeProvider,
        executorProvider, schedulerProvider, mapperProvider);
  }
}
