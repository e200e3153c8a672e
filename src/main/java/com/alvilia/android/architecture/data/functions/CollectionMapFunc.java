/*
 * Adapts CollectionRepository.toCollectionResult to RxJava's Func1 so it can be passed to flatMap.
 * Each call hands the received entity to that static method and returns its observable unchanged.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.CollectionListEntity;

import rx.Observable;
import rx.functions.Func1;

/**
 * Stateless singleton; flatMap step that checks the response through toCollectionResult.
 */
final class CollectionMapFunc implements Func1<CollectionListEntity, Observable<CollectionListEntity>> {

    /**
     * Built once when the class loads. getInstance always returns this object, and sharing it is
     * fine because call reads no fields.
     */
    private static final CollectionMapFunc instance = new CollectionMapFunc();

    private CollectionMapFunc() {
    }

    public static Func1<CollectionListEntity, Observable<CollectionListEntity>> getInstance() {
        return instance;
    }

    @Override
    public Observable<CollectionListEntity> call(CollectionListEntity collectionListEntity) {
        return CollectionRepository.toCollectionResult(collectionListEntity);
    }
}
