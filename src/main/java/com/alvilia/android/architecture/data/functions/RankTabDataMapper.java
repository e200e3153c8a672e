/*
 * Passes a RankTabRspEntity to rankTabObservable of one repository, wrapped as a raw Func1.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.RankTabRspEntity;

import rx.functions.Func1;

/**
 * Second step of fetchFeeds: maps the checked rank tabs through rankTabObservable.
 */
final class RankTabDataMapper implements Func1 {

    private final GameRepository repository;

    private RankTabDataMapper(GameRepository repository){
        this.repository = repository;
    }

    /**
     * Each call creates a separate instance holding the given repository.
     */
    public static Func1 create(GameRepository repository){
        return new RankTabDataMapper(repository);
    }

    @Override
    public Object call(Object o) {
        // This cast is the only type check that raw typing leaves, and it throws
        // ClassCastException on a mismatch.
        return repository.rankTabObservable((RankTabRspEntity) o);
    }

}
