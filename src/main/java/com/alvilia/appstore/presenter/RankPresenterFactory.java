/*
 * Creates RankPresenter instances for dependency injection. Each get() call takes the page mapper
 * and the rank use case from their providers, so each presenter receives whatever those providers
 * return at that moment.
 */
package com.alvilia.appstore.presenter;

import javax.inject.Provider;

import com.alvilia.android.architecture.domain.async.ContentBaseUseCase;
import com.alvilia.appstore.mapper.PageMapper;
import dagger.internal.Factory;

public final class RankPresenterFactory implements Factory<RankPresenter> {
  private final Provider<PageMapper> pageMapperProvider;

  private final Provider<ContentBaseUseCase> rankRepositoryProvider;

  public RankPresenterFactory(Provider<PageMapper> pageMapperProvider, Provider<ContentBaseUseCase> rankRepositoryProvider) {  
    // These asserts run only with assertions enabled, so by default null providers are stored and
    // fail on the first get().
    assert pageMapperProvider != null;
    this.pageMapperProvider = pageMapperProvider;
    assert rankRepositoryProvider != null;
    this.rankRepositoryProvider = rankRepositoryProvider;
  }

  @Override
  public RankPresenter get() {  
    return new RankPresenter(pageMapperProvider.get(), rankRepositoryProvider.get());  
  }

  public static Factory<RankPresenter> create(Provider<PageMapper> pageMapperProvider, Provider<ContentBaseUseCase> rankRepositoryProvider) {  
    return new RankPresenterFactory(pageMapperProvider, rankRepositoryProvider);
  }
}
