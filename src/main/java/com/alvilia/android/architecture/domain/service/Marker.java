package com.alvilia.android.architecture.domain.service;

/**
 * Marker type that declares no members; AppModule binds it to the data layer's BannerDataSource.
 */
public interface Marker {
}
