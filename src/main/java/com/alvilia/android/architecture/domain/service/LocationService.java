package com.alvilia.android.architecture.domain.service;

import rx.Observable;

/**
 * Location report of LocationUseCase; AppModule binds it to the data layer's LbsRepository. The
 * result carries no value.
 */
public interface LocationService {

    Observable<Void> updateLocation(String name, double latitude, double longitude, int distance);
}
