/*
 * Dagger factory for SearchPresenter that stores an AsyncUseCase provider and, on every get,
 * fetches a use case from it and builds a new presenter; the assert guards the provider only when
 * assertions are enabled.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.async.AsyncUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenterFactory implements Factory {
  private final Provider<AsyncUseCase> repositoryProvider;
  
  public SearchPresenterFactory(Provider<AsyncUseCase> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }
  
  public static Factory<SearchPresenter> create(Provider<AsyncUseCase> repositoryProvider) {
    return new SearchPresenterFactory(repositoryProvider);
  }
  
  public SearchPresenter newInstance() {
    return new SearchPresenter(this.repositoryProvider.get());
  }

  @Override
  public Object get() {
    return newInstance();
  }
  
}
