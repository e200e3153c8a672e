package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.domain.service.Marker;

import javax.inject.Inject;

/**
 * What AppModule.provideMarker binds to Marker. Marker declares no members and nothing calls
 * provideMarker, so this holds nothing.
 */
public class BannerDataSource implements Marker {

    @Inject
    public BannerDataSource() {
    }
}
