/*
 * Wraps toResultObservable of one repository as a raw Func1, so a GameRspEntity stream can be
 * flat-mapped through it.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.GameRspEntity;

import rx.functions.Func1;

/**
 * First step of fetchByKey: the search result goes to toResultObservable.
 */
final class GameResponseMapper implements Func1 {

    private final GameRepository repository;

    private GameResponseMapper(GameRepository repository){
        this.repository = repository;
    }

    /**
     * Each call builds a new mapper, because the private constructor allows no other way.
     */
    public static Func1 create(GameRepository repository){
        return new GameResponseMapper(repository);
    }

    @Override
    public Object call(Object o) {
        // Raw typing leaves this cast as the only check, which throws ClassCastException on other
        // input.
        return repository.toResultObservable((GameRspEntity) o);
    }

}
