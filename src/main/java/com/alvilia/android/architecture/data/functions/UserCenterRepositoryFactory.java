/*
 * Dagger factory that creates a UserCenterRemoteRepository from a UserCenterDataMapper provider
 * and then applies the members injector. Each call to get returns a new repository.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.mapper.UserCenterDataMapper;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UserCenterRepositoryFactory implements Factory {
   private final MembersInjector<UserCenterRemoteRepository> membersInjector;
   private final Provider<UserCenterDataMapper> mapperProvider;

   public UserCenterRepositoryFactory(MembersInjector<UserCenterRemoteRepository> membersInjector, Provider<UserCenterDataMapper> mapperProvider) {
      // These null checks work only when assertions are enabled. With them off, a null is kept and
      // surfaces later in createRepository.
      assert membersInjector != null;

      this.membersInjector = membersInjector;

      assert mapperProvider != null;

      this.mapperProvider = mapperProvider;
   }

   public static Factory<UserCenterRemoteRepository> create(MembersInjector<UserCenterRemoteRepository> membersInjector, Provider<UserCenterDataMapper> mapperProvider) {
      return new UserCenterRepositoryFactory(membersInjector, mapperProvider);
   }

   // Builds the repository and injects its members.
   public UserCenterRemoteRepository createRepository() {
      // The mapper is fetched from its provider on every call, and members are injected only after
      // the constructor has run.
      return MembersInjectors.injectMembers(this.membersInjector, new UserCenterRemoteRepository(this.mapperProvider.get()));
   }

   @Override
   public Object get() {
      return this.createRepository();
   }
}
