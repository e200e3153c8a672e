/*
 * Declares one location update that a concrete subclass implements over BaseUseCase. It takes a
 * name, latitude, longitude and an int distance. It accepts only an error callback, so success
 * produces no notification.
 */
package com.alvilia.android.architecture.domain.async;

import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;

import javax.inject.Inject;

import rx.functions.Action1;

public abstract class LocationRepository extends BaseUseCase {

    @Inject
    public LocationRepository(BackgroundExecutor postExecutionThread, LocalCache localCache,
                              ErrorHandler errorHandler) {
        super(postExecutionThread, localCache, errorHandler);
    }

    public abstract void updateLocation(String name, double latitude, double longitude, int distance, Action1<ErrorResult> error);

}
