/*
 * Hands a GameListResultEntity to toResultObservable of one repository, which is the same call
 * GameListMetaMapper makes, wrapped as a raw Func1.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.GameListResultEntity;

import rx.functions.Func1;

/**
 * First step of fetchHistory: the module's game page goes to toResultObservable.
 */
final class GameListPageMapper implements Func1 {

    /**
     * Fixed at construction and used by every call.
     */
    private final GameRepository repository;

    private GameListPageMapper(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 create(GameRepository repository){
        return new GameListPageMapper(repository);
    }

    @Override
    public Object call(Object o) {
        // A value of any other type reaches this cast unchecked and throws ClassCastException.
        return repository.toResultObservable((GameListResultEntity) o);
    }

}
