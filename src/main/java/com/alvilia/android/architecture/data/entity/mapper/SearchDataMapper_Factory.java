/*
 * Supplies SearchDataMapper through the single enum constant; each get() call builds a new mapper
 * instance.
 */
package com.alvilia.android.architecture.data.entity.mapper;

import dagger.internal.Factory;

public enum SearchDataMapper_Factory implements Factory<SearchDataMapper> {
  INSTANCE;

  public static Factory<SearchDataMapper> create() {
    return INSTANCE;
  }

  @Override
  public SearchDataMapper get() {
    return new SearchDataMapper();
  }
}
