/*
 * Wraps toResultObservable of one repository for GameListResultEntity input as a raw Func1, alike
 * in code to GameListResultFunc.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.GameListResultEntity;

import rx.functions.Func1;

/**
 * First step of fetchPagedByName: the subject's game page goes to toResultObservable.
 */
final class GameListResponseMapper implements Func1 {

    private final GameRepository repository;

    private GameListResponseMapper(GameRepository repository){
        this.repository = repository;
    }

    /**
     * The only way to build one, since the constructor is private, and it gives a new instance
     * each time.
     */
    public static Func1 create(GameRepository repository){
        return new GameListResponseMapper(repository);
    }

    @Override
    public Object call(Object o) {
        // No compile-time typing protects this cast, so other input fails with ClassCastException.
        return repository.toResultObservable((GameListResultEntity) o);
    }

}
