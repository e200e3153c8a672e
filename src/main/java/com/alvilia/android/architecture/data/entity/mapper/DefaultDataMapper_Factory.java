/*
 * Dagger factory held as a single enum constant; each get returns a new mapper, with no caching.
 */
package com.alvilia.android.architecture.data.entity.mapper;

import dagger.internal.Factory;

public enum DefaultDataMapper_Factory implements Factory<DefaultDataMapper> {
  INSTANCE;

  public static Factory<DefaultDataMapper> create() {
    return INSTANCE;
  }

  @Override
  public DefaultDataMapper get() {
    return new DefaultDataMapper();
  }
}
