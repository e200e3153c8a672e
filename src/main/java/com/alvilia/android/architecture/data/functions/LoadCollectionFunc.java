/*
 * Func1 that loads one stored collection by its key through CollectionRepository.loadCollection.
 * CollectionRepository.toKeyMapper hands it out for use inside an Rx chain.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.domain.DownloadRecord;

import rx.functions.Func1;

final class LoadCollectionFunc implements Func1<String, DownloadRecord> {

    private final CollectionRepository repository;

    private LoadCollectionFunc(CollectionRepository repository) {
        this.repository = repository;
    }

    public static Func1<String, DownloadRecord> create(CollectionRepository repository) {
        return new LoadCollectionFunc(repository);
    }

    @Override
    public final DownloadRecord call(String key) {
        return repository.loadCollection(key);
    }
}
