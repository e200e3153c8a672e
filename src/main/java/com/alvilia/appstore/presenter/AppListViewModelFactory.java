/*
 * Builds AppListViewModel instances for Dagger by pulling one app-list, one app-detail and one
 * category repository from the providers given at construction and passing them to the view
 * model's constructor. Both the static create method and the public constructor yield a factory.
 * Its get calls newInstance, so every request produces a fresh view model.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.async.AppDetailRepository;
import com.alvilia.android.architecture.domain.async.AppListRepository;
import com.alvilia.android.architecture.domain.async.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppListViewModelFactory implements Factory {
  private final Provider<AppListRepository> appListRepositoryProvider;
  
  private final Provider<AppDetailRepository> appDetailRepositoryProvider;
  
  private final Provider<CategoryRepository> categoryRepositoryProvider;
  
  public AppListViewModelFactory(Provider<AppListRepository> appListRepositoryProvider, Provider<AppDetailRepository> appDetailRepositoryProvider, Provider<CategoryRepository> categoryRepositoryProvider) {
    // Each assert checks only when the JVM runs with assertions enabled; without them a null
    // provider is stored and the failure surfaces as a NullPointerException on the first
    // newInstance call.
    assert appListRepositoryProvider != null;
    this.appListRepositoryProvider = appListRepositoryProvider;
    assert appDetailRepositoryProvider != null;
    this.appDetailRepositoryProvider = appDetailRepositoryProvider;
    assert categoryRepositoryProvider != null;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }
  
  public static Factory<AppListViewModel> create(Provider<AppListRepository> appListRepositoryProvider, Provider<AppDetailRepository> appDetailRepositoryProvider, Provider<CategoryRepository> categoryRepositoryProvider) {
    return new AppListViewModelFactory(appListRepositoryProvider, appDetailRepositoryProvider, categoryRepositoryProvider);
  }
  
  public AppListViewModel newInstance() {
    return new AppListViewModel(this.appListRepositoryProvider.get(), this.appDetailRepositoryProvider.get(), this.categoryRepositoryProvider.get());
  }

  @Override
  public Object get() {
    return newInstance();
  }
  
}
