/*
 * Supplies a new AppDao on each get() call, built around the DatabaseHelper taken from the
 * injected provider at that moment; create() is a static shortcut to the constructor.
 */
package com.alvilia.android.architecture.data.download;

import com.alvilia.android.architecture.data.database.DatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadDataSourceFactory implements Factory<AppDao> {
  private final Provider<DatabaseHelper> apiProvider;

  public DownloadDataSourceFactory(Provider<DatabaseHelper> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override public AppDao get() {
    return new AppDao(apiProvider.get());
  }

  public static Factory<AppDao> create(Provider<DatabaseHelper> apiProvider) {
    return new DownloadDataSourceFactory(apiProvider);
  }
}
