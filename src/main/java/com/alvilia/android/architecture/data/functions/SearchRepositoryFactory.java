/*
 * Dagger factory for SearchRepository: get builds one from the current SearchDataMapper and runs
 * the members injector on it. The factory itself does not enforce @Singleton, so a new repository
 * comes out of each get.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.mapper.SearchDataMapper;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SearchRepositoryFactory implements Factory<SearchRepository> {

    private final MembersInjector<SearchRepository> membersInjector;
    private final Provider<SearchDataMapper> mapperProvider;

    public SearchRepositoryFactory(MembersInjector<SearchRepository> membersInjector, Provider<SearchDataMapper> mapperProvider) {
        // Active only when Java assertions are enabled, so a null provider normally gets past
        // these checks.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mapperProvider != null;
        this.mapperProvider = mapperProvider;
    }

    public static Factory<SearchRepository> create(MembersInjector<SearchRepository> membersInjector, Provider<SearchDataMapper> mapperProvider) {
        return new SearchRepositoryFactory(membersInjector, mapperProvider);
    }

    @Override
    public SearchRepository get() {
        // injectMembers returns the instance it injected, so the caller receives the repository
        // built on this line.
        return MembersInjectors.injectMembers(membersInjector, new SearchRepository(mapperProvider.get()));
    }
}
