/*
 * Supplies TeamPresenter instances for dependency injection, building a new one on each get() call
 * from the team data repository and the app list repository taken from their providers. The static
 * create method only wraps the two providers and calls neither.
 */
package com.alvilia.appstore.presenter;

import javax.inject.Provider;

import com.alvilia.android.architecture.domain.async.AppListRepository;
import com.alvilia.android.architecture.domain.async.TeamDataRepository;
import dagger.internal.Factory;

public final class TeamDetailPresenterFactory implements Factory<TeamPresenter> {
  private final Provider<TeamDataRepository> dataSourceProvider;

  private final Provider<AppListRepository> repositoryProvider;

  public TeamDetailPresenterFactory(Provider<TeamDataRepository> dataSourceProvider, Provider<AppListRepository> repositoryProvider) {  
    // Asserts take effect only with assertions enabled; otherwise a null provider is kept until
    // get() dereferences it.
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TeamPresenter get() {  
    return new TeamPresenter(dataSourceProvider.get(), repositoryProvider.get());  
  }

  public static Factory<TeamPresenter> create(Provider<TeamDataRepository> dataSourceProvider, Provider<AppListRepository> repositoryProvider) {  
    return new TeamDetailPresenterFactory(dataSourceProvider, repositoryProvider);
  }
}
