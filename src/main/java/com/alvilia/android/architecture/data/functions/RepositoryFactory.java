/*
 * Dagger Factory for AssociationRepository: each get() builds a new instance with the no-argument
 * constructor and passes it through the members injector, which fills its injected fields before
 * it is returned.
 */
package com.alvilia.android.architecture.data.functions;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RepositoryFactory implements Factory<AssociationRepository> {

    private final MembersInjector<AssociationRepository> provider;


    public RepositoryFactory(MembersInjector<AssociationRepository> repositoryProvider) {
        // This check only runs when Java assertions are enabled.
        assert repositoryProvider != null;
        provider = repositoryProvider;
    }

    public static Factory<AssociationRepository> create(MembersInjector<AssociationRepository> instProvider) {
        return new RepositoryFactory(instProvider);
    }

    /**
     * 创建Repository
     * @return 仓库引用
     */
    public AssociationRepository createRepository() {
        return MembersInjectors.injectMembers(provider, new AssociationRepository());
    }

    @Override
    public AssociationRepository get() {
        return createRepository();
    }
}
