/*
 * Sends the user's name, coordinates and distance as one request body to a fixed host and passes
 * the response through the inherited toResultObservable. Whatever that step emits is then turned
 * into null, so callers learn only of completion or an error.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.mapper.LBSDataMapper;
import com.alvilia.android.architecture.data.net.ApiClient;
import com.alvilia.android.architecture.data.net.LBSService;
import com.alvilia.android.architecture.data.net.dtos.UploadUserDataRequestDAO;
import com.alvilia.android.architecture.domain.service.LocationService;

import javax.inject.Inject;

import rx.Observable;

/**
 * Reports where the user is to /upload_user_data; a failed response code ends in an error.
 */
public class LbsRepository extends JsonRequestHelper implements LocationService {

    final LBSDataMapper mapper;

    @Inject
    LbsRepository(LBSDataMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Observable<Void> updateLocation(String name, double latitude, double longitude, int distance) {
        // A new service is built on every call, and the cast to Void lets map emit null as an
        // Observable<Void>.
        return ApiClient.createCustomService("http://appserver.example/", LBSService.class)
                .uploadUserData(new UploadUserDataRequestDAO(name, latitude, longitude, distance))
                .flatMap(this::toResultObservable).map(entity -> (Void) null);
    }
}
