/*
 * Dagger factory that builds a new AppStoreDatabase on each get call from the Context provider,
 * then runs the members injector on it before returning it. Any reuse of one instance depends on
 * the scope that wraps this factory.
 */
package com.alvilia.android.architecture.data.database.store;

import android.content.Context;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AppStoreDatabaseFactory implements Factory<AppStoreDatabase> {
    private final MembersInjector<AppStoreDatabase> membersInjector;
    private final Provider<Context> contextProvider;

    /**
     * The asserts run only when assertions are enabled; otherwise null arguments pass through and
     * fail at first use.
     */
    public AppStoreDatabaseFactory(MembersInjector<AppStoreDatabase> membersInjector, Provider<Context> contextProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public AppStoreDatabase createDatabase() {
        return MembersInjectors.injectMembers(membersInjector, new AppStoreDatabase(contextProvider.get()));
    }

    @Override
    public AppStoreDatabase get() {
        return createDatabase();
    }

    public static Factory<AppStoreDatabase> create(MembersInjector<AppStoreDatabase> membersInjector, Provider<Context> contextProvider) {
        return new AppStoreDatabaseFactory(membersInjector, contextProvider);
    }
}
