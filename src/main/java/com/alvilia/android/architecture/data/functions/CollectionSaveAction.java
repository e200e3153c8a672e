/*
 * Wraps CollectionRepository.saveCollectionList as an RxJava Action1, so each emitted collection
 * list is passed to the repository given at creation.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.CollectionListEntity;

import rx.functions.Action1;

final class CollectionSaveAction implements Action1<CollectionListEntity> {
    private final CollectionRepository repository;

    private CollectionSaveAction(CollectionRepository repository) {
        this.repository = repository;
    }

    /**
     * The constructor is private, so this is the only way to build one. Each call makes a new
     * object bound to the given repository.
     */
    public static Action1<CollectionListEntity> create(CollectionRepository repository) {
        return new CollectionSaveAction(repository);
    }

    @Override
    public void call(CollectionListEntity collectionListEntity) {
        repository.saveCollectionList(collectionListEntity);
    }
}
