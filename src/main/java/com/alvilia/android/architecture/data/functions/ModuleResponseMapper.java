/*
 * Binds moduleObservable of one repository to a raw Func1 that takes a ModuleResponseEntity as a
 * plain Object.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.ModuleResponseEntity;

import rx.functions.Func1;

/**
 * Second step of fetchTags: maps the checked module list through moduleObservable.
 */
final class ModuleResponseMapper implements Func1 {

    private final GameRepository repository;

    private ModuleResponseMapper(GameRepository repository){
        this.repository = repository;
    }

    /**
     * Returns a new mapper per call, since the constructor is private and nothing is cached.
     */
    public static Func1 create(GameRepository repository){
        return new ModuleResponseMapper(repository);
    }

    @Override
    public Object call(Object o) {
        // Input of any other type throws ClassCastException here, because raw Func1 gets no
        // compile-time type check.
        return repository.moduleObservable((ModuleResponseEntity) o);
    }

}
