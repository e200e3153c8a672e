/*
 * Binds toResultObservable of one repository to a raw Func1, so a stream of GameDetailRspEntity
 * can be flat-mapped through it.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.GameDetailRspEntity;

import rx.functions.Func1;

/**
 * First step of fetchNote: the app detail goes to toResultObservable.
 */
final class GameDetailResponseMapper implements Func1 {

    private final GameRepository repository;

    private GameDetailResponseMapper(GameRepository repository){
        this.repository = repository;
    }

    /**
     * Only this factory can build instances, because the constructor is private, and every call
     * returns a new mapper.
     */
    public static Func1 create(GameRepository repository){
        return new GameDetailResponseMapper(repository);
    }

    @Override
    public Object call(Object o) {
        // Any input that is not a GameDetailRspEntity fails this cast with ClassCastException.
        return repository.toResultObservable((GameDetailRspEntity) o);
    }

}
