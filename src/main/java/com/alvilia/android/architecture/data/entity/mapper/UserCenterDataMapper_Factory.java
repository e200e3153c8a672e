/*
 * Dagger factory for UserCenterDataMapper: each get() builds a new instance and runs the members
 * injector on it before returning it, and the factory itself caches nothing.
 */
package com.alvilia.android.architecture.data.entity.mapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UserCenterDataMapper_Factory implements Factory<UserCenterDataMapper> {
  private final MembersInjector<UserCenterDataMapper> userCenterDataMapperMembersInjector;

  public UserCenterDataMapper_Factory(MembersInjector<UserCenterDataMapper> userCenterDataMapperMembersInjector) {
    // This check only runs when Java assertions are enabled.
    assert userCenterDataMapperMembersInjector != null;
    this.userCenterDataMapperMembersInjector = userCenterDataMapperMembersInjector;
  }

  @Override
  public UserCenterDataMapper get() {
    return MembersInjectors.injectMembers(
        userCenterDataMapperMembersInjector, new UserCenterDataMapper());
  }

  public static Factory<UserCenterDataMapper> create(MembersInjector<UserCenterDataMapper> userCenterDataMapperMembersInjector) {
    return new UserCenterDataMapper_Factory(userCenterDataMapperMembersInjector);
  }
}
