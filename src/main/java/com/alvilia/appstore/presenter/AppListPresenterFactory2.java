/*
 * Builds AppListPresenter2 instances for dependency injection: five providers are stored at
 * construction, and each get() call pulls one object from every provider and passes them to a new
 * presenter. The field names do not line up with the types they supply, so the constructor
 * parameter order of AppListPresenter2 decides which object lands where.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.async.AppRepository;
import com.alvilia.android.architecture.domain.async.CategoryRepository;
import com.alvilia.android.architecture.domain.async.ContentBaseUseCase;
import com.alvilia.appstore.mapper.CardMapper;
import com.alvilia.appstore.mapper.PageMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppListPresenterFactory2 implements Factory {
  private final Provider<PageMapper> appStoreProvider;

  private final Provider<AppRepository> appCacheProvider;

  private final Provider<CardMapper> appRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<ContentBaseUseCase> searchRepositoryProvider;

  public AppListPresenterFactory2(Provider<PageMapper> appStoreProvider, Provider<AppRepository> appCacheProvider, Provider<CardMapper> appRepositoryProvider, Provider<CategoryRepository> categoryRepositoryProvider, Provider<ContentBaseUseCase> searchRepositoryProvider) {
    // Java asserts run only when the JVM enables them, so with assertions off a null provider is
    // stored silently and fails later in createPresenter with a NullPointerException.
    assert appStoreProvider != null;
    this.appStoreProvider = appStoreProvider;
    assert appCacheProvider != null;
    this.appCacheProvider = appCacheProvider;
    assert appRepositoryProvider != null;
    this.appRepositoryProvider = appRepositoryProvider;
    assert categoryRepositoryProvider != null;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    assert searchRepositoryProvider != null;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  /**
   * Calls get() on the providers in the order PageMapper, AppRepository, CardMapper,
   * CategoryRepository, ContentBaseUseCase, matching the presenter's constructor parameters; every
   * call constructs a new AppListPresenter2 object.
   */
  public AppListPresenter2 createPresenter() {
    return new AppListPresenter2(appStoreProvider.get(), appCacheProvider.get(), appRepositoryProvider.get(), categoryRepositoryProvider.get(), searchRepositoryProvider.get());
  }

  public static Factory<AppListPresenter2> create(Provider<PageMapper> appStoreProvider, Provider<AppRepository> appCacheProvider, Provider<CardMapper> appRepositoryProvider, Provider<CategoryRepository> categoryRepositoryProvider, Provider<ContentBaseUseCase> searchRepositoryProvider) {
    return new AppListPresenterFactory2(appStoreProvider, appCacheProvider, appRepositoryProvider, categoryRepositoryProvider, searchRepositoryProvider);
  }

  @Override
  public Object get() {
    // Delegating here means injection through get() and direct calls to createPresenter build
    // presenters the same way.
    return createPresenter();
  }
}
