/*
 * Hands each GameListResultEntity to transformGameRecords of one repository, typed only as a raw
 * Func1.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.GameListResultEntity;

import rx.functions.Func1;

/**
 * Iterable step of fetchHistory: the games of the checked page through transformGameRecords.
 */
final class GameListSummaryMapper implements Func1 {

    /**
     * The single field, set once and read on every call.
     */
    private final GameRepository repository;

    private GameListSummaryMapper(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 create(GameRepository repository){
        return new GameListSummaryMapper(repository);
    }

    @Override
    public Object call(Object o) {
        // Input of any other type is caught only by this cast, which throws ClassCastException,
        // because Func1 is used raw.
        return repository.transformGameRecords((GameListResultEntity) o);
    }

}
