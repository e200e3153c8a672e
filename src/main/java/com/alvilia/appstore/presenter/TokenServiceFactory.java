/*
 * Dagger factory for TokenService: it keeps a CategoryRepository provider, asserted non-null only
 * when assertions are enabled, and each get calls newInstance, which fetches a repository from the
 * provider and wraps it in a fresh TokenService.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.async.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenServiceFactory implements Factory {
  private final Provider<CategoryRepository> repositoryProvider;
  
  public TokenServiceFactory(Provider<CategoryRepository> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }
  
  public static Factory<TokenService> create(Provider<CategoryRepository> repositoryProvider) {
    return new TokenServiceFactory(repositoryProvider);
  }
  
  public TokenService newInstance() {
    return new TokenService(this.repositoryProvider.get());
  }

  @Override
  public Object get() {
    return newInstance();
  }
  
}
