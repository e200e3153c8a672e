/*
 * Each lookup puts the key under one parameter name in a new map, has the inherited
 * encryptMapToString turn that map into a single string argument, and maps the response straight
 * through ShareDataMapper.transform. No call to toResultObservable sits between them.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.mapper.ShareDataMapper;
import com.alvilia.android.architecture.data.net.ApiClient;
import com.alvilia.android.architecture.data.net.ShareService;
import com.alvilia.android.architecture.domain.params.CaptionResponse;
import com.alvilia.android.architecture.domain.service.AddressService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

/**
 * Share links: fetchAddress for an app (by serviceId), fetchAddressByKey for a clan (by id). The
 * response code and message reach the caller in the CaptionResponse, which checks them itself.
 */
public class ShareRepository extends JsonRequestHelper implements AddressService {

    private final ShareDataMapper mapper;

    @Inject
    ShareRepository(ShareDataMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Observable<CaptionResponse> fetchAddress(String key) {
        // A new HashMap per call keeps the parameters of separate calls apart, and HashMap accepts
        // a null key value as it is.
        Map<String, Object> params = new HashMap<>();
        params.put("serviceId", key);
        return ApiClient.createCustomService("http://appserver.example/", ShareService.class)
                .getAppShare(encryptMapToString(params)).map(mapper::transform);
    }

    @Override
    public Observable<CaptionResponse> fetchAddressByKey(String key) {
        Map<String, Object> params = new HashMap<>();
        // Same flow as fetchAddress, but the key goes under the name id and the association-share
        // endpoint is called.
        params.put("id", key);
        return ApiClient.createCustomService("http://appserver.example/", ShareService.class)
                .getAssociationShare(encryptMapToString(params)).map(mapper::transform);
    }
}
