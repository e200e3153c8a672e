/*
 * Passes a GameListResultEntity page to transformGameEntries of one repository, typed only as a
 * raw Func1.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.GameListResultEntity;

import rx.functions.Func1;

/**
 * Iterable step of fetchRecommended: the games of the checked page through
 * transformGameEntries.
 */
final class GameListItemsMapper implements Func1 {

    /**
     * The repository whose transformGameEntries serves every call made on this mapper.
     */
    private final GameRepository repository;

    private GameListItemsMapper(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 create(GameRepository repository){
        return new GameListItemsMapper(repository);
    }

    @Override
    public Object call(Object o) {
        // Any input other than GameListResultEntity fails this cast with ClassCastException, since
        // raw typing skips the compile-time check.
        return repository.transformGameEntries((GameListResultEntity) o);
    }

}
