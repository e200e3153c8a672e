package com.alvilia.android.architecture.data.entity.mapper;

import dagger.internal.Factory;

/**
 * Supplies UpdateDataMapper through the single enum constant; each get() call builds a new mapper
 * instance.
 */
public enum UpdateDataMapper_Factory implements Factory<UpdateDataMapper> {
  INSTANCE;

  public static Factory<UpdateDataMapper> create() {
    return INSTANCE;
  }

  @Override
  public UpdateDataMapper get() {
    return new UpdateDataMapper();
  }
}
