/*
 * Adapts eventObservable to a raw Func1 for fetchMembers; create, the only factory, binds each
 * instance to a single repository.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.EventRspEntity;

import rx.functions.Func1;

/**
 * Second step of fetchMembers: maps the checked event page through eventObservable.
 */
final class EventDataMapper implements Func1 {

    private final GameRepository repository;

    private EventDataMapper(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 create(GameRepository repository){
        return new EventDataMapper(repository);
    }

    @Override
    public Object call(Object o) {
        // Input that is not an EventRspEntity throws ClassCastException here; otherwise the
        // repository's value is returned unchanged.
        return repository.eventObservable((EventRspEntity) o);
    }

}
