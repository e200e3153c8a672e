/*
 * Filter predicate that CollectionRepository.fetchEntities applies to every download row. It calls
 * checkDownloadState with the checkLocal flag fixed at creation, so the same flag applies to every
 * row of one listing, and rows that return false are dropped.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.db.DB_Item_DownEntity;

import rx.functions.Func1;

final class DownloadStateFunc implements Func1<DB_Item_DownEntity, Boolean> {

    private final boolean checkLocal;

    private final CollectionRepository repository;

    private DownloadStateFunc(CollectionRepository repository, boolean checkLocal) {
        this.repository = repository;
        this.checkLocal = checkLocal;
    }

    public static Func1<DB_Item_DownEntity, Boolean> create(CollectionRepository repository, boolean checkLocal) {
        return new DownloadStateFunc(repository, checkLocal);
    }

    @Override
    public final Boolean call(DB_Item_DownEntity downloadEntity) {
        return repository.checkDownloadState(checkLocal, downloadEntity);
    }
}
