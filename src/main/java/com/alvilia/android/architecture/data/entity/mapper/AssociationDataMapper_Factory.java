/*
 * Dagger factory held as a single enum constant; each get builds a new mapper, with no caching.
 */
package com.alvilia.android.architecture.data.entity.mapper;

import dagger.internal.Factory;

public enum AssociationDataMapper_Factory implements Factory<AssociationDataMapper> {
  INSTANCE;

  public static Factory<AssociationDataMapper> create() {
    return INSTANCE;
  }

  @Override
  public AssociationDataMapper get() {
    return new AssociationDataMapper();
  }
}
