/*
 * Dagger members injector that fills BaseInjectFragment's accountService field from an
 * AppListPresenter2 provider. It works either through the instance method, which rejects a null
 * fragment, or through the static helper that takes the provider as an argument.
 */
package com.alvilia.appstore.ui.fragment;

import com.alvilia.appstore.presenter.AppListPresenter2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<BaseInjectFragment> {
  private final Provider<AppListPresenter2> accountServiceProvider;

  public FragmentMembersInjector(Provider<AppListPresenter2> accountServiceProvider) {
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
  }

  public static MembersInjector<BaseInjectFragment> create(Provider<AppListPresenter2> accountServiceProvider) {
    return new FragmentMembersInjector(accountServiceProvider);
  }

  /**
   * No explicit null check here: a null instance fails with a plain NullPointerException at the
   * field assignment.
   */
  public static void injectMembers(BaseInjectFragment instance, Provider<AppListPresenter2> accountServiceProvider) {
      instance.accountService = accountServiceProvider.get();
  }

  @Override
  public void injectMembers(BaseInjectFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountService = accountServiceProvider.get();
  }
}
