package com.alvilia.android.architecture.domain.interactor;

import com.alvilia.android.architecture.domain.async.LocationRepository;
import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.service.LocationService;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Reports the user's location through LocationService. The report carries no result, so success
 * goes to LocationDiscardAction and only failures reach the caller.
 */
public class LocationUseCase extends LocationRepository {

    private final LocationService repository;

    @Inject
    public LocationUseCase(BackgroundExecutor backgroundExecutor, LocalCache localCache,
                           ErrorHandler errorHandler, LocationService repository) {
        super(backgroundExecutor, localCache, errorHandler);
        this.repository = repository;
    }

    // The report's (empty) result is ignored.
    static void ignoreResult(Void ignore) {
    }

    @Override
    public void updateLocation(String name, double latitude, double longitude, int distance, Action1<ErrorResult> error) {
        executeObservable(repository.updateLocation(name, latitude, longitude, distance),
                LocationDiscardAction.getInstance(),
                errorActionFor(error));
    }
}
