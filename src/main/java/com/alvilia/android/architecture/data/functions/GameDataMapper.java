/*
 * Wraps transformGames of one repository as a raw Func1, so the caller receives its result as an
 * untyped Object.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.GameRspEntity;

import rx.functions.Func1;

/**
 * Iterable step of fetchByKey: the games found through transformGames.
 */
final class GameDataMapper implements Func1 {

    private final GameRepository repository;

    private GameDataMapper(GameRepository repository){
        this.repository = repository;
    }

    /**
     * Each call builds a separate mapper bound to the given repository, and nothing is cached.
     */
    public static Func1 create(GameRepository repository){
        return new GameDataMapper(repository);
    }

    @Override
    public Object call(Object o) {
        // This cast is the only type check, so a wrong element type fails at runtime with
        // ClassCastException.
        return repository.transformGames((GameRspEntity) o);
    }

}
