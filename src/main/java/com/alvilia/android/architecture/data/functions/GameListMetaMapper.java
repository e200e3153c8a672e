/*
 * Binds toResultObservable of one repository to a raw Func1, with the same call that
 * GameListPageMapper and GameListResultFunc make.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.GameListResultEntity;

import rx.functions.Func1;

/**
 * First step of fetchRecommended: the rank's game page goes to toResultObservable.
 */
final class GameListMetaMapper implements Func1 {

    private final GameRepository repository;

    private GameListMetaMapper(GameRepository repository){
        this.repository = repository;
    }

    /**
     * Each call makes a new mapper, and nothing is pooled or reused.
     */
    public static Func1 create(GameRepository repository){
        return new GameListMetaMapper(repository);
    }

    @Override
    public Object call(Object o) {
        // With raw typing this cast is the only guard, so wrong input throws ClassCastException.
        return repository.toResultObservable((GameListResultEntity) o);
    }

}
