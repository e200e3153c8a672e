/*
 * Supplies ItemEntityDataMapper through the single enum constant; each get() call returns a new
 * mapper, not a shared one.
 */
package com.alvilia.android.architecture.data.entity.mapper;

import dagger.internal.Factory;

public enum ItemEntityDataMapper_Factory implements Factory<ItemEntityDataMapper> {
  INSTANCE;

  public static Factory<ItemEntityDataMapper> create() {
    return INSTANCE;
  }

  @Override
  public ItemEntityDataMapper get() {
    return new ItemEntityDataMapper();
  }
}
