package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;

import rx.functions.Func1;

/**
 * Only step of postComment: simpleObservable emits true for a successful response and fails
 * the stream otherwise.
 */
final class SimpleEntityMapper implements Func1 {

    private final GameRepository repository;

    private SimpleEntityMapper(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 create(GameRepository repository){
        return new SimpleEntityMapper(repository);
    }

    @Override
    public Object call(Object o) {
        return repository.simpleObservable((BaseSimpleEntity) o);
    }

}
