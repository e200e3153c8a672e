/*
 * Adapts clanObservable to a raw Func1 for fetchRelated; instances come only from create, which
 * binds them to one repository.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.ClanRspEntity;

import rx.functions.Func1;

/**
 * Second step of fetchRelated: maps the checked clan page through clanObservable.
 */
final class ClanDataMapper implements Func1 {

    private final GameRepository repository;

    private ClanDataMapper(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 create(GameRepository repository){
        return new ClanDataMapper(repository);
    }

    @Override
    public Object call(Object o) {
        // Any input that is not a ClanRspEntity throws ClassCastException, because the raw Func1
        // does no check of its own.
        return repository.clanObservable((ClanRspEntity) o);
    }

}
