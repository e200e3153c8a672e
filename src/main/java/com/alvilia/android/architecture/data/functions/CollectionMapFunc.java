package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.CollectionListEntity;

import rx.functions.Func1;

/**
 * Stateless singleton; the result type is Object, so downstream code must cast whatever
 * toCollectionResult returns.
 */
final class CollectionMapFunc implements Func1<CollectionListEntity, Object> {

    private static final CollectionMapFunc instance = new CollectionMapFunc();

    private CollectionMapFunc() {
    }

    public static Func1<CollectionListEntity, Object> getInstance() {
        return instance;
    }

    @Override
    public Object call(CollectionListEntity collectionListEntity) {
        return CollectionRepository.toCollectionResult(collectionListEntity);
    }
}
