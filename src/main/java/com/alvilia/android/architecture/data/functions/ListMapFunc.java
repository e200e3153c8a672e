package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.db.DB_Item_DownEntity;
import com.alvilia.android.architecture.domain.MediaItem;

import java.util.Collection;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns a list of download rows into one observable of download items through the bound repository; a new
 * instance is made per repository, unlike the stateless singletons.
 */
final class ListMapFunc implements Func1<List<DB_Item_DownEntity>, Observable<Collection<MediaItem>>> {

    private final CollectionRepository repository;

    private ListMapFunc(CollectionRepository repository) {
        this.repository = repository;
    }

    public static Func1<List<DB_Item_DownEntity>, Observable<Collection<MediaItem>>> create(CollectionRepository repository) {
        return new ListMapFunc(repository);
    }

    @Override
    public Observable<Collection<MediaItem>> call(List<DB_Item_DownEntity> entities) {
        return repository.toCollectionObservable(entities);
    }
}
