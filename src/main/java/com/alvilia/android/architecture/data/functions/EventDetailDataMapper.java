/*
 * Adapts eventDetailObservable to RxJava's raw Func1 for fetchContent; each instance, made only by
 * create, holds one repository and no other state.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.EventDetailRspEntity;

import rx.functions.Func1;

/**
 * Second step of fetchContent: maps the checked event detail through eventDetailObservable.
 */
final class EventDetailDataMapper implements Func1 {

    private final GameRepository repository;

    private EventDetailDataMapper(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 create(GameRepository repository){
        return new EventDetailDataMapper(repository);
    }

    @Override
    public Object call(Object o) {
        // The cast is the only type check here, so input that is not an EventDetailRspEntity
        // throws ClassCastException.
        return repository.eventDetailObservable((EventDetailRspEntity) o);
    }

}
