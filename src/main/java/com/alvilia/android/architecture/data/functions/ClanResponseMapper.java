/*
 * Adapts toResultObservable to RxJava's raw Func1 for fetchRelated; instances are made only
 * through create and each keeps one repository.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.ClanRspEntity;

import rx.functions.Func1;

/**
 * First step of fetchRelated: the clan page goes to toResultObservable.
 */
final class ClanResponseMapper implements Func1 {

    private final GameRepository repository;

    private ClanResponseMapper(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 create(GameRepository repository){
        return new ClanResponseMapper(repository);
    }

    @Override
    public Object call(Object o) {
        // Input that is not a ClanRspEntity fails this cast with a ClassCastException; the
        // repository's result is returned as is.
        return repository.toResultObservable((ClanRspEntity) o);
    }

}
