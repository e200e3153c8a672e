/*
 * Dagger factory that builds an AssociationDataRepository from an AssociationDataMapper provider
 * and an AppDao provider, then runs the members injector on the new instance. Every call to get
 * creates a new repository, because this class caches nothing.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.download.AppDao;
import com.alvilia.android.architecture.data.entity.mapper.AssociationDataMapper;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AssociationRepositoryFactory implements Factory {
   private final Provider<AppDao> appDaoProvider;
   private final Provider<AssociationDataMapper> mapperProvider;
   private final MembersInjector<AssociationDataRepository> membersInjector;

   public AssociationRepositoryFactory(MembersInjector<AssociationDataRepository> membersInjector, Provider<AssociationDataMapper> mapperProvider, Provider<AppDao> appDaoProvider) {
      // These asserts run only when assertions are enabled. Otherwise a null argument is stored
      // and fails later inside createRepository.
      assert membersInjector != null;

      this.membersInjector = membersInjector;

      assert mapperProvider != null;

      this.mapperProvider = mapperProvider;

      assert appDaoProvider != null;

      this.appDaoProvider = appDaoProvider;
   }

   public static Factory<AssociationDataRepository> create(MembersInjector<AssociationDataRepository> membersInjector, Provider<AssociationDataMapper> mapperProvider, Provider<AppDao> appDaoProvider) {
      return new AssociationRepositoryFactory(membersInjector, mapperProvider, appDaoProvider);
   }

   // Builds the repository and injects its members.
   public AssociationDataRepository createRepository() {
      // Arguments evaluate left to right, so the mapper is obtained before the AppDao. Injection
      // runs after construction, so injected members are still unset inside the constructor.
      return MembersInjectors.injectMembers(this.membersInjector, new AssociationDataRepository(this.mapperProvider.get(), this.appDaoProvider.get()));
   }

   @Override
   public Object get() {
      return this.createRepository();
   }
}
