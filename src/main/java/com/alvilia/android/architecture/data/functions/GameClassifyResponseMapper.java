/*
 * Holds one GameRepository and passes each GameClassifyRspEntity to it, as a raw Func1 that takes
 * and returns plain Objects.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.GameClassifyRspEntity;

import rx.functions.Func1;

/**
 * First step of fetchFavorites: the category's game page goes to toResultObservable.
 */
final class GameClassifyResponseMapper implements Func1 {

    /**
     * The only state, and it is read on every call.
     */
    private final GameRepository repository;

    private GameClassifyResponseMapper(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 create(GameRepository repository){
        return new GameClassifyResponseMapper(repository);
    }

    @Override
    public Object call(Object o) {
        // Raw Func1 gets no compile-time type check, so an input of any other type fails here with
        // ClassCastException.
        return repository.toResultObservable((GameClassifyRspEntity) o);
    }

}
