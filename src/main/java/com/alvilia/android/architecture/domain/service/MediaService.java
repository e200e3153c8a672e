/*
 * Mixes Observables for remote version data with three function objects. fetchMediaStream supplies
 * a ProductDetail collection when called, toIndexMapper maps an Integer to Void, and hasMedia
 * tests a ProductDetail.
 */
package com.alvilia.android.architecture.domain.service;

import com.alvilia.android.architecture.domain.params.CountResponse;
import com.alvilia.android.architecture.domain.params.ProductDetail;
import com.alvilia.android.architecture.domain.params.ProductDetailResponse;
import com.alvilia.android.architecture.domain.params.VideoResponse;

import java.util.Collection;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Version and update calls of CollectionInteractor and SummaryInteractor; implemented by the data
 * layer's UpdateRepository.
 */
public interface MediaService {

    Observable<CountResponse> fetchMediaInfo();

    /**
     * fetchMediaById and fetchMediaByKey both take a version String but yield different types,
     * ProductDetailResponse and VideoResponse.
     */
    Observable<ProductDetailResponse> fetchMediaById(String version);

    Observable<List<ProductDetail>> fetchMediaList();

    Observable<VideoResponse> fetchMediaByKey(String version);

    Observable<List<ProductDetail>> fetchMediaSummaries();

    Func0<Collection<ProductDetail>> fetchMediaStream();

    Func1<Integer, Void> toIndexMapper();

    Func1<ProductDetail, Boolean> hasMedia();
}
