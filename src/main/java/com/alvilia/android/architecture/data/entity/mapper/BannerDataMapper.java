/*
 * Singleton-annotated class with no members or behavior of its own.
 */
package com.alvilia.android.architecture.data.entity.mapper;

import javax.inject.Singleton;

@Singleton
public class BannerDataMapper {
}
