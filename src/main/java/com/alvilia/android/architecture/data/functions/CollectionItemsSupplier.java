/*
 * Func0 that reads the collection list again through CollectionRepository.getAllCollections every
 * time it is called. CollectionRepository.fetchAll hands it out, so the database read is put off
 * until a caller invokes it.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.domain.DownloadRecord;

import java.util.Collection;

import rx.functions.Func0;

final class CollectionItemsSupplier implements Func0<Collection<DownloadRecord>> {

    private final CollectionRepository repository;

    private CollectionItemsSupplier(CollectionRepository repository) {
        this.repository = repository;
    }

    public static Func0<Collection<DownloadRecord>> create(CollectionRepository repository) {
        return new CollectionItemsSupplier(repository);
    }

    @Override
    public Collection<DownloadRecord> call() {
        return repository.getAllCollections();
    }
}
