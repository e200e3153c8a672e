/*
 * Hands a TopicRspEntity to topicObservable of one repository, typed only as a raw Func1.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.TopicRspEntity;

import rx.functions.Func1;

/**
 * Second step of fetchGroups: maps the checked topic page through topicObservable.
 */
final class TopicDataMapper implements Func1 {

    private final GameRepository repository;

    private TopicDataMapper(GameRepository repository){
        this.repository = repository;
    }

    /**
     * Creates a fresh mapper for each call, bound to the repository given.
     */
    public static Func1 create(GameRepository repository){
        return new TopicDataMapper(repository);
    }

    @Override
    public Object call(Object o) {
        // Because Func1 is raw, a wrong input type is caught only by this cast, as a
        // ClassCastException.
        return repository.topicObservable((TopicRspEntity) o);
    }

}
