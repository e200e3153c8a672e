/*
 * Dagger factory for LbsRepository: each get builds a new repository from the current
 * LBSDataMapper, then runs the members injector on it before returning it.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.mapper.LBSDataMapper;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LbsRepositoryFactory implements Factory<LbsRepository> {

    private final MembersInjector<LbsRepository> membersInjector;
    private final Provider<LBSDataMapper> mapperProvider;

    public LbsRepositoryFactory(MembersInjector<LbsRepository> membersInjector, Provider<LBSDataMapper> mapperProvider) {
        // These asserts run only when assertions are enabled, so on a normal run a null passes and
        // fails later in get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mapperProvider != null;
        this.mapperProvider = mapperProvider;
    }

    public static Factory<LbsRepository> create(MembersInjector<LbsRepository> membersInjector, Provider<LBSDataMapper> mapperProvider) {
        return new LbsRepositoryFactory(membersInjector, mapperProvider);
    }

    @Override
    public LbsRepository get() {
        // injectMembers hands back the same instance it was given, after injection.
        return MembersInjectors.injectMembers(membersInjector, new LbsRepository(mapperProvider.get()));
    }
}
