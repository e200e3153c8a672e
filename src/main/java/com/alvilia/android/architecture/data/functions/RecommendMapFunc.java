/*
 * Lets fetchPaged pass the recommend reply to GameRepository.toResultObservable as a raw RxJava
 * Func1. call casts each emitted object to RecommendResultEntity and returns whatever the
 * repository builds; of() is the only factory.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.RecommendResultEntity;

import rx.functions.Func1;

final class RecommendMapFunc implements Func1 {

    private final GameRepository repository;

    private RecommendMapFunc(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 of(GameRepository repository){
        return new RecommendMapFunc(repository);
    }

    @Override
    public Object call(Object objObservable) {
        return repository.toResultObservable((RecommendResultEntity) objObservable);
    }

}
