/*
 * Passes each GameItemEntity to gameItemObservable of one repository, typed only as a raw Func1.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.GameItemEntity;

import rx.functions.Func1;

/**
 * Game half of recommendObservable: maps each recommended game through gameItemObservable.
 */
final class GameItemDataMapper implements Func1 {

    /**
     * Set once by the constructor and shared by every call on this mapper.
     */
    private final GameRepository repository;

    private GameItemDataMapper(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 create(GameRepository repository){
        return new GameItemDataMapper(repository);
    }

    @Override
    public Object call(Object o) {
        // Raw typing defers the type check to this cast, so another element type throws
        // ClassCastException.
        return repository.gameItemObservable((GameItemEntity) o);
    }

}
