/*
 * Func0 holding a user key and the list of collection maps built by
 * CollectionRepository.deleteById; its call starts the upload through syncCollections. The list
 * reference is kept as given and read only when call runs, and call returns null as soon as the
 * request is subscribed.
 */
package com.alvilia.android.architecture.data.functions;

import java.util.List;

import rx.functions.Func0;

final class SyncCollectionsCall implements Func0<Void> {

    private final CollectionRepository repository;
    private final String userKey;
    private final List collections;

    private SyncCollectionsCall(CollectionRepository repository, String userKey, List collections) {
        this.repository = repository;
        this.userKey = userKey;
        this.collections = collections;
    }

    public static Func0<Void> create(CollectionRepository repository, String userKey, List collections) {
        return new SyncCollectionsCall(repository, userKey, collections);
    }

    @Override
    public Void call() {
        return repository.syncCollections(this.userKey, this.collections);
    }
}
