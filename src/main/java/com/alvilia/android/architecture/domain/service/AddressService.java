package com.alvilia.android.architecture.domain.service;

import com.alvilia.android.architecture.domain.params.CaptionResponse;

import rx.Observable;

/**
 * Lookups of SearchUseCase; AppModule binds it to the data layer's ShareRepository.
 */
public interface AddressService {

    Observable<CaptionResponse> fetchAddress(String key);

    Observable<CaptionResponse> fetchAddressByKey(String key);
}
