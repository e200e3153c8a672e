/*
 * Dagger members injector that fills BaseDataFragment's dataService field from a SearchPresenter
 * provider, and rejects a null fragment with a NullPointerException.
 */
package com.alvilia.appstore.ui.fragment;

import com.alvilia.appstore.presenter.SearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataServiceMembersInjector implements MembersInjector<BaseDataFragment> {
  private final Provider<SearchPresenter> dataServiceProvider;

  public DataServiceMembersInjector(Provider<SearchPresenter> dataServiceProvider) {
    assert dataServiceProvider != null;
    this.dataServiceProvider = dataServiceProvider;
  }

  public static MembersInjector<BaseDataFragment> create(Provider<SearchPresenter> dataServiceProvider) {
    return new DataServiceMembersInjector(dataServiceProvider);
  }

  @Override
  public void injectMembers(BaseDataFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      // Writes the package-private field directly, with a fresh get() from the provider on each
      // injection.
      instance.dataService = dataServiceProvider.get();
  }
}
