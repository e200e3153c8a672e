/*
 * Dagger factory for HxRepository whose four dependencies are fixed at creation. Each get call
 * pulls a Context, an AppDao and a UserCenterDataMapper from their providers and passes them to
 * the HxRepository constructor. It then applies the members injector to the new object and returns
 * it. Nothing is cached here, so each get builds a new repository.
 */
package com.alvilia.android.architecture.data.functions;

import android.content.Context;

import com.alvilia.android.architecture.data.download.AppDao;
import com.alvilia.android.architecture.data.entity.mapper.UserCenterDataMapper;

import javax.inject.Provider;

public final class RepositoryFactory3 implements dagger.internal.Factory<HxRepository> {
  private final dagger.MembersInjector<HxRepository> repositoryInjector;
  private final Provider<Context> contextProvider;
  private final Provider<AppDao> apiProvider;
  private final Provider<UserCenterDataMapper> mapperProvider;

  public RepositoryFactory3(
      dagger.MembersInjector<HxRepository> repositoryInjector,
      Provider<Context> contextProvider,
      Provider<AppDao> apiProvider,
      Provider<UserCenterDataMapper> mapperProvider) {
    // Asserts run only with assertions enabled, so these null checks are skipped in normal runs.
    assert repositoryInjector != null;
    this.repositoryInjector = repositoryInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  public static dagger.internal.Factory<HxRepository> create(
      dagger.MembersInjector<HxRepository> repositoryInjector,
      Provider<Context> contextProvider,
      Provider<AppDao> apiProvider,
      Provider<UserCenterDataMapper> mapperProvider) {
    return new com.alvilia.android.architecture.data.functions.RepositoryFactory3(
        repositoryInjector, contextProvider, apiProvider, mapperProvider);
  }

  @Override
  public HxRepository get() {
    // Constructor injection comes first and members injection after it, so injected fields are not
    // yet set while the HxRepository constructor runs.
    return dagger.internal.MembersInjectors.injectMembers(
        repositoryInjector,
        new HxRepository(contextProvider.get(), apiProvider.get(), mapperProvider.get()));
  }
}
