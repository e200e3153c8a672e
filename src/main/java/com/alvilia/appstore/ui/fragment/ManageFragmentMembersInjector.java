package com.alvilia.appstore.ui.fragment;

import com.alvilia.appstore.presenter.ListPresenter;
import com.alvilia.appstore.presenter.SearchPresenter;

import javax.inject.Provider;

/**
 * Fills ManageFragment's two presenters. Each call to injectMembers() takes a new get() from both providers.
 */
public final class ManageFragmentMembersInjector implements dagger.MembersInjector<ManageFragment> {
  private final Provider<ListPresenter> userServiceProvider;
  private final Provider<SearchPresenter> dataServiceProvider;
  /**
   * Null providers are rejected only when assertions are enabled.
   */
  public ManageFragmentMembersInjector(Provider<ListPresenter> userServiceProvider, Provider<SearchPresenter> dataServiceProvider) {  
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert dataServiceProvider != null;
    this.dataServiceProvider = dataServiceProvider;
  }

  public static dagger.MembersInjector<ManageFragment> create(Provider<ListPresenter> userServiceProvider, Provider<SearchPresenter> dataServiceProvider) {
    return new ManageFragmentMembersInjector(userServiceProvider, dataServiceProvider);
  }

  @Override
  public void injectMembers(ManageFragment instance) {
    // Rejects a null target before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userService = userServiceProvider.get();
    instance.dataService = dataServiceProvider.get();
  }
}
