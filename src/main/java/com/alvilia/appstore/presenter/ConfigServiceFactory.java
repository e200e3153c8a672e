/*
 * Dagger factory for ConfigService: create or the constructor stores the AsyncTask2 provider, and
 * each get goes through newInstance, which asks the provider for a task and wraps it in a new
 * ConfigService.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.async.AsyncTask2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigServiceFactory implements Factory {
  private final Provider<AsyncTask2> serviceProvider;
  public ConfigServiceFactory(Provider<AsyncTask2> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }
  
  public static Factory<ConfigService> create(Provider<AsyncTask2> serviceProvider) {
    return new ConfigServiceFactory(serviceProvider);
  }
  
  public ConfigService newInstance() {
    return new ConfigService(this.serviceProvider.get());
  }

  @Override
  public Object get() {
    return newInstance();
  }
}
