/*
 * Exposes product operations to callers as callback-style methods, each mapped onto one
 * MediaService call. Every method passes the service result, the onSuccess callback and an error
 * action built from onError by errorActionFor to one of the inherited execute helpers. The helper
 * used, executeFunc1, executeObservable or executeDeferred, follows from what the service hands
 * back. The executor, cache and error handler go only to the superclass, and the interactor itself
 * keeps just the service. No method returns a value, so results reach the caller only through the
 * callbacks.
 */
package com.alvilia.android.architecture.domain.interactor;

import java.util.Collection;

import javax.inject.Inject;

import com.alvilia.android.architecture.domain.async.ProductRepository;
import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.service.MediaService;
import com.alvilia.android.architecture.domain.params.ProductDetail;
import com.alvilia.android.architecture.domain.params.ProductDetailResponse;
import com.alvilia.android.architecture.domain.params.VideoResponse;

import rx.functions.Action1;

public class CollectionInteractor extends ProductRepository {
    /**
     * Set once in the constructor and read by every operation at call time, so each call goes to
     * whichever service the field holds at that moment.
     */
    MediaService repository;

    /**
     * Used by dependency injection; CollectionInteractorFactory calls it with the four arguments
     * in this order, and the first three are handed unchanged to the ProductRepository superclass.
     */
    @Inject
    public CollectionInteractor(BackgroundExecutor executor, LocalCache cache, ErrorHandler errorHandler, MediaService service) {
        super(executor, cache, errorHandler);
        this.repository = service;
    }

    /**
     * deleteProduct and saveProduct apply the argument through a service mapper via executeFunc1.
     * The other methods execute ready-built service observables.
     */
    @Override
    public void deleteProduct(int param, Action1<Void> onSuccess, Action1<ErrorResult> onError) {
        executeFunc1(repository.toIndexMapper(), param, onSuccess, errorActionFor(onError));
    }

    @Override
    public void saveProduct(ProductDetail param, Action1<Boolean> onSuccess, Action1<ErrorResult> onError) {
        executeFunc1(repository.hasMedia(), param, onSuccess, errorActionFor(onError));
    }

    /**
     * fetchProductDetail goes to fetchMediaById, while fetchVideo sends its key to fetchMediaByKey.
     */
    @Override
    public void fetchProductDetail(String key, Action1<ProductDetailResponse> onSuccess, Action1<ErrorResult> onError) {
        executeObservable(repository.fetchMediaById(key), onSuccess, errorActionFor(onError));
    }

    /**
     * fetchProducts and fetchOnSaleProducts both deliver a Collection of ProductDetail, but from
     * different service calls: fetchMediaList here and fetchMediaSummaries below.
     */
    @Override
    public void fetchProducts(Action1<Collection<ProductDetail>> onSuccess, Action1<ErrorResult> onError) {
        executeObservable(repository.fetchMediaList(), onSuccess, errorActionFor(onError));
    }

    @Override
    public void fetchVideo(String key, Action1<VideoResponse> onSuccess, Action1<ErrorResult> onError) {
        executeObservable(repository.fetchMediaByKey(key), onSuccess, errorActionFor(onError));
    }

    @Override
    public void fetchOnSaleProducts(Action1<Collection<ProductDetail>> onSuccess, Action1<ErrorResult> onError) {
        executeObservable(repository.fetchMediaSummaries(), onSuccess, errorActionFor(onError));
    }

    /**
     * Uses executeDeferred, because fetchMediaStream hands out a supplier rather than an observable.
     */
    @Override
    public void fetchInStockProducts(Action1<Collection<ProductDetail>> onSuccess, Action1<ErrorResult> onError) {
        executeDeferred(repository.fetchMediaStream(), onSuccess, errorActionFor(onError));
    }
}
