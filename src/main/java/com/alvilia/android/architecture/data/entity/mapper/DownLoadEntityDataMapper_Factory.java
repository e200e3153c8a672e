/*
 * Dagger factory held as a single enum constant; each get call returns a newly built mapper, with
 * no caching.
 */
package com.alvilia.android.architecture.data.entity.mapper;

import dagger.internal.Factory;

public enum DownLoadEntityDataMapper_Factory implements Factory<DownLoadEntityDataMapper> {
  INSTANCE;

  public static Factory<DownLoadEntityDataMapper> create() {
    return INSTANCE;
  }

  @Override
  public DownLoadEntityDataMapper get() {
    return new DownLoadEntityDataMapper();
  }
}
