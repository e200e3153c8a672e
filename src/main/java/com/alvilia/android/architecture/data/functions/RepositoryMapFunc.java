/*
 * Adapts CollectionRepository.saveCollectionStates to a Func1, so a Map<String, Integer> can be
 * saved inside an RxJava chain. call returns whatever that method returns, typed as Void.
 */
package com.alvilia.android.architecture.data.functions;

import java.util.Map;

import rx.functions.Func1;

final class RepositoryMapFunc implements Func1<Map<String, Integer>, Void> {
    private final CollectionRepository repository;

    private RepositoryMapFunc(CollectionRepository repository) {
        this.repository = repository;
    }

    public static Func1<Map<String, Integer>, Void> create(CollectionRepository repository) {
        return new RepositoryMapFunc(repository);
    }

    @Override
    public Void call(Map<String, Integer> map) {
        return repository.saveCollectionStates(map);
    }
}
