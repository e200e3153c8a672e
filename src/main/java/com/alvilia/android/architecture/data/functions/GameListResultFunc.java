/*
 * Binds toResultObservable of one repository into a raw Func1 that takes a GameListResultEntity as
 * a plain Object.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.GameListResultEntity;

import rx.functions.Func1;

/**
 * First step of fetchPagedItems: the game page goes to toResultObservable.
 */
final class GameListResultFunc implements Func1 {

    private final GameRepository repository;

    private GameListResultFunc(GameRepository repository){
        this.repository = repository;
    }

    /**
     * Returns a separate instance on every call, bound to the repository given.
     */
    public static Func1 create(GameRepository repository){
        return new GameListResultFunc(repository);
    }

    @Override
    public Object call(Object o) {
        // Raw typing means only this cast checks the input, and it throws ClassCastException on a
        // mismatch.
        return repository.toResultObservable((GameListResultEntity) o);
    }

}
