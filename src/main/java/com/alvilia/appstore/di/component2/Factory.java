package com.alvilia.appstore.di.component2;

/**
 * Contract for a generic factory.
 */
public interface Factory<C> {
  /**
   * Each call yields a C. Whether that C is new or shared depends on the implementation.
   */
  C create();
}
