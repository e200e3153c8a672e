/*
 * Injects HomeFragment instances for Dagger by passing each non-null instance and the
 * AppListPresenter2 provider to FragmentMembersInjector.injectMembers; create builds an injector
 * from a provider.
 */
package com.alvilia.appstore.ui.home;

import com.alvilia.appstore.presenter.AppListPresenter2;
import com.alvilia.appstore.ui.fragment.FragmentMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendFragmentMembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<AppListPresenter2> dependencyProvider;

  public RecommendFragmentMembersInjector(Provider<AppListPresenter2> dependencyProvider) {
    // The assert runs only with assertions enabled, so otherwise a null provider is accepted.
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // A null instance fails fast with NullPointerException before delegation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    FragmentMembersInjector.injectMembers(instance, dependencyProvider);
  }

  public static MembersInjector<HomeFragment> create(Provider<AppListPresenter2> dependencyProvider) {
    return new RecommendFragmentMembersInjector(dependencyProvider);
  }
}
