/*
 * Supplies TeamListPresenter instances for dependency injection, passing the team data repository
 * and the app list repository from their providers into the constructor. The @Singleton scope is
 * not applied here, since each get() builds a new instance.
 */
package com.alvilia.appstore.presenter;

import javax.inject.Provider;

import com.alvilia.android.architecture.domain.async.AppListRepository;
import com.alvilia.android.architecture.domain.async.TeamDataRepository;
import dagger.internal.Factory;

public final class TeamListPresenterFactory implements Factory<TeamListPresenter> {
  private final Provider<TeamDataRepository> repositoryProvider;

  private final Provider<AppListRepository> dataSourceProvider;

  public TeamListPresenterFactory(Provider<TeamDataRepository> repositoryProvider, Provider<AppListRepository> dataSourceProvider) {  
    // Asserts apply only with assertions enabled, so by default a null provider fails on the first
    // get().
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public TeamListPresenter get() {  
    return new TeamListPresenter(repositoryProvider.get(), dataSourceProvider.get());  
  }

  public static Factory<TeamListPresenter> create(Provider<TeamDataRepository> repositoryProvider, Provider<AppListRepository> dataSourceProvider) {  
    return new TeamListPresenterFactory(repositoryProvider, dataSourceProvider);
  }
}
