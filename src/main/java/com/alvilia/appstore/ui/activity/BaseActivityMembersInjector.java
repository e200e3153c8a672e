/*
 * Sets BaseActivity's package-private dataManager field from a ListPresenter Provider. It takes a
 * new get() from the provider on each injectMembers call, and it sits in the same package so it
 * can write that field directly.
 */
package com.alvilia.appstore.ui.activity;

import dagger.MembersInjector;

import com.alvilia.appstore.presenter.ListPresenter;

import javax.inject.Provider;

public final class BaseActivityMembersInjector implements MembersInjector<BaseActivity> {
    private final Provider<ListPresenter> dataManagerProvider;

    public BaseActivityMembersInjector(Provider<ListPresenter> inDataManager) {
        assert inDataManager != null;
        this.dataManagerProvider = inDataManager;
    }

    public static MembersInjector<BaseActivity> create(Provider<ListPresenter> inDataManager) {
        return new BaseActivityMembersInjector(inDataManager);
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        // A null target fails at once with NullPointerException rather than being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.dataManager = dataManagerProvider.get();
        }
    }
}
