/*
 * Supplies ShareDataMapper through the single enum constant; each get() call builds a new mapper
 * instance.
 */
package com.alvilia.android.architecture.data.entity.mapper;

import dagger.internal.Factory;

public enum ShareDataMapper_Factory implements Factory<ShareDataMapper> {
  INSTANCE;

  public static Factory<ShareDataMapper> create() {
    return INSTANCE;
  }

  @Override
  public ShareDataMapper get() {
    return new ShareDataMapper();
  }
}
