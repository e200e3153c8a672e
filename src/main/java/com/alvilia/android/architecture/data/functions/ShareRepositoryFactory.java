/*
 * Dagger factory for ShareRepository: every get creates a new repository from the current
 * ShareDataMapper and runs the members injector on it before returning it.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.mapper.ShareDataMapper;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ShareRepositoryFactory implements Factory<ShareRepository> {

    private final MembersInjector<ShareRepository> membersInjector;
    private final Provider<ShareDataMapper> mapperProvider;

    public ShareRepositoryFactory(MembersInjector<ShareRepository> membersInjector, Provider<ShareDataMapper> mapperProvider) {
        // With assertions disabled, the normal case, these checks do nothing and a null reaches
        // get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mapperProvider != null;
        this.mapperProvider = mapperProvider;
    }

    public static Factory<ShareRepository> create(MembersInjector<ShareRepository> membersInjector, Provider<ShareDataMapper> mapperProvider) {
        return new ShareRepositoryFactory(membersInjector, mapperProvider);
    }

    @Override
    public ShareRepository get() {
        // Construction comes first and member injection second, and injectMembers returns that
        // same object.
        return MembersInjectors.injectMembers(membersInjector, new ShareRepository(mapperProvider.get()));
    }
}
