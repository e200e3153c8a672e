/*
 * Func1 that saves one DownloadRecord through CollectionRepository.saveCollectionItem and passes
 * its result on; that result is always true when the save does not throw. toBooleanMapper hands it
 * out.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.domain.DownloadRecord;

import rx.functions.Func1;

final class SaveCollectionFunc implements Func1<DownloadRecord, Boolean> {
    private final CollectionRepository repository;

    private SaveCollectionFunc(CollectionRepository repository) {
        this.repository = repository;
    }

    public static Func1<DownloadRecord, Boolean> create(CollectionRepository repository) {
        return new SaveCollectionFunc(repository);
    }

    @Override
    public final Boolean call(DownloadRecord collectionItem) {
        return repository.saveCollectionItem(collectionItem);
    }
}
