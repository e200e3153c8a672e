/*
 * Lets fetchTags pass its ModuleService reply to GameRepository.toResultObservable through a raw
 * RxJava Func1. call casts the emitted object to ModuleResponseEntity, throwing ClassCastException
 * for any other type, and returns the repository's result.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.ModuleResponseEntity;

import rx.functions.Func1;

final class ModuleMapFunc implements Func1 {

    private final GameRepository repository;

    private ModuleMapFunc(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 of(GameRepository repository){
        return new ModuleMapFunc(repository);
    }

    @Override
    public Object call(Object observableEntity) {
        return repository.toResultObservable((ModuleResponseEntity) observableEntity);
    }

}
