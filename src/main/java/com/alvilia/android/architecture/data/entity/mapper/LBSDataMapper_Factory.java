/*
 * Supplies LBSDataMapper through the single enum constant; each get() call builds a new mapper
 * instance.
 */
package com.alvilia.android.architecture.data.entity.mapper;

import dagger.internal.Factory;

public enum LBSDataMapper_Factory implements Factory<LBSDataMapper> {
  INSTANCE;

  public static Factory<LBSDataMapper> create() {
    return INSTANCE;
  }

  @Override
  public LBSDataMapper get() {
    return new LBSDataMapper();
  }
}
