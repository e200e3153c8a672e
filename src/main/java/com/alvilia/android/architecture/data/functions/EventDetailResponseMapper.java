/*
 * Adapts toResultObservable to a raw Func1 for fetchContent; the private constructor leaves create
 * as the only factory, and each instance holds one repository.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.EventDetailRspEntity;

import rx.functions.Func1;

/**
 * First step of fetchContent: the event detail goes to toResultObservable.
 */
final class EventDetailResponseMapper implements Func1 {

    private final GameRepository repository;

    private EventDetailResponseMapper(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 create(GameRepository repository){
        return new EventDetailResponseMapper(repository);
    }

    @Override
    public Object call(Object o) {
        // Anything that is not an EventDetailRspEntity fails this cast with a ClassCastException.
        return repository.toResultObservable((EventDetailRspEntity) o);
    }

}
