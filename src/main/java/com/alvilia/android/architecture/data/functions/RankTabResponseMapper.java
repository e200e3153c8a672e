/*
 * Wraps toResultObservable of one repository for RankTabRspEntity input as a raw Func1.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.RankTabRspEntity;

import rx.functions.Func1;

/**
 * First step of fetchFeeds: the rank tabs go to toResultObservable.
 */
final class RankTabResponseMapper implements Func1 {

    private final GameRepository repository;

    private RankTabResponseMapper(GameRepository repository){
        this.repository = repository;
    }

    /**
     * The sole way to create one, and it makes a new instance every time.
     */
    public static Func1 create(GameRepository repository){
        return new RankTabResponseMapper(repository);
    }

    @Override
    public Object call(Object o) {
        // A value that is not a RankTabRspEntity fails here with ClassCastException, since Func1
        // is used raw.
        return repository.toResultObservable((RankTabRspEntity) o);
    }

}
