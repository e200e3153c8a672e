/*
 * Dagger factory held as a single enum constant; each get builds a new mapper, with no caching.
 */
package com.alvilia.android.architecture.data.entity.mapper;

import dagger.internal.Factory;

public enum BannerEntityDataMapper_Factory implements Factory<BannerEntityDataMapper> {
  INSTANCE;

  public static Factory<BannerEntityDataMapper> create() {
    return INSTANCE;
  }

  @Override
  public BannerEntityDataMapper get() {
    return new BannerEntityDataMapper();
  }
}
