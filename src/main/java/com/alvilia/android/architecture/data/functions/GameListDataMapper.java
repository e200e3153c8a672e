/*
 * Wraps transformGameItems of one repository as a raw Func1, so the repository's result comes back
 * as a plain Object.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.GameListResultEntity;

import rx.functions.Func1;

/**
 * Iterable step of fetchPagedByName: the games of the checked page through transformGameItems.
 */
final class GameListDataMapper implements Func1 {

    private final GameRepository repository;

    private GameListDataMapper(GameRepository repository){
        this.repository = repository;
    }

    /**
     * Returns a fresh mapper for each call and holds the given repository for its lifetime.
     */
    public static Func1 create(GameRepository repository){
        return new GameListDataMapper(repository);
    }

    @Override
    public Object call(Object o) {
        // This is the only type check, so a value that is not a GameListResultEntity throws
        // ClassCastException here.
        return repository.transformGameItems((GameListResultEntity) o);
    }

}
