/*
 * Adapts transformClassifyGames to a raw Func1 for fetchFavorites; create is the only factory, and
 * each instance keeps one repository and no other state.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.GameClassifyRspEntity;

import rx.functions.Func1;

/**
 * Iterable step of fetchFavorites: the games of the checked page through
 * transformClassifyGames.
 */
final class GameClassifyDataMapper implements Func1 {

    private final GameRepository repository;

    private GameClassifyDataMapper(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 create(GameRepository repository){
        return new GameClassifyDataMapper(repository);
    }

    @Override
    public Object call(Object o) {
        // Returns whatever transformClassifyGames produces; input that is not a
        // GameClassifyRspEntity throws ClassCastException at this cast.
        return repository.transformClassifyGames((GameClassifyRspEntity) o);
    }

}
