/*
 * Sets the presenter field of a TabFragment2 from a Provider; TabFragment2.onAttach triggers this
 * through its component before it uses the presenter.
 */
package com.alvilia.appstore.ui.fragment;

import javax.inject.Provider;

import com.alvilia.appstore.presenter.RankPresenter;

public final class TabFragmentMembersInjector implements dagger.MembersInjector<TabFragment2> {
    private final Provider<RankPresenter> presenterProvider;

    public TabFragmentMembersInjector(Provider<RankPresenter> presenterProvider) {
        // This check only runs when JVM assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<TabFragment2> create(Provider<RankPresenter> presenterProvider) {
        return new TabFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(TabFragment2 instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the provider again, so whether fragments share a presenter depends
        // on how the provider is bound.
        instance.presenter = presenterProvider.get();
    }
}
