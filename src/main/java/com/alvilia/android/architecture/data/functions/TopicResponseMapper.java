/*
 * Binds toResultObservable of one repository to a raw Func1 that takes a TopicRspEntity as a plain
 * Object.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.TopicRspEntity;

import rx.functions.Func1;

/**
 * First step of fetchGroups: the topic page goes to toResultObservable.
 */
final class TopicResponseMapper implements Func1 {

    private final GameRepository repository;

    private TopicResponseMapper(GameRepository repository){
        this.repository = repository;
    }

    /**
     * Returns a new instance on every call, and the private constructor leaves no other path.
     */
    public static Func1 create(GameRepository repository){
        return new TopicResponseMapper(repository);
    }

    @Override
    public Object call(Object o) {
        // Any input that is not a TopicRspEntity throws ClassCastException at this cast.
        return repository.toResultObservable((TopicRspEntity) o);
    }

}
