package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.CollectionListEntity;

import java.util.Map;

import rx.functions.Func1;

/**
 * Adapts the repository's state saving to an Rx map step; whatever saveCollectionStates returns
 * becomes the emitted value.
 */
final class RepositoryMapFunc implements Func1<Map<? ,?>, CollectionListEntity> {
    private final CollectionRepository repository;

    private RepositoryMapFunc(CollectionRepository repository) {
        this.repository = repository;
    }

    public static Func1<Map<? ,?>, CollectionListEntity> create(CollectionRepository repository) {
        return new RepositoryMapFunc(repository);
    }

    @Override
    public CollectionListEntity call(Map<? ,?> map) {
        return repository.saveCollectionStates(map);
    }
}
