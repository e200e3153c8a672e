/*
 * Binds transformGameList of one repository to a raw Func1, so it can be passed where an untyped
 * function is expected.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.GameListResultEntity;

import rx.functions.Func1;

/**
 * Iterable step of fetchPagedItems: the games of the checked page through transformGameList.
 */
final class GameListFunc implements Func1 {

    private final GameRepository repository;

    private GameListFunc(GameRepository repository){
        this.repository = repository;
    }

    /**
     * Creates a new function object per call, because the constructor is private and there is no
     * shared instance.
     */
    public static Func1 create(GameRepository repository){
        return new GameListFunc(repository);
    }

    @Override
    public Object call(Object o) {
        // Raw Func1 leaves the type check to this cast, which throws ClassCastException on other
        // input.
        return repository.transformGameList((GameListResultEntity) o);
    }

}
