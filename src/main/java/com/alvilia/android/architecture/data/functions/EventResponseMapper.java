/*
 * Adapts toResultObservable to a raw Func1 for fetchMembers; each instance is made by create and
 * keeps the repository passed to it.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.EventRspEntity;

import rx.functions.Func1;

/**
 * First step of fetchMembers: the event page goes to toResultObservable.
 */
final class EventResponseMapper implements Func1 {

    private final GameRepository repository;

    private EventResponseMapper(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 create(GameRepository repository){
        return new EventResponseMapper(repository);
    }

    @Override
    public Object call(Object o) {
        // The raw Func1 accepts any Object, so input that is not an EventRspEntity throws
        // ClassCastException here.
        return repository.toResultObservable((EventRspEntity) o);
    }

}
