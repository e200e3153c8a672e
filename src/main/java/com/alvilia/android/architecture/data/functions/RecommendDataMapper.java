package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.RecommendResultEntity;

import rx.functions.Func1;

/**
 * Second step of fetchPaged: splits the checked recommend page into games and banners through
 * recommendObservable.
 */
final class RecommendDataMapper implements Func1 {

    private final GameRepository repository;

    private RecommendDataMapper(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 create(GameRepository repository){
        return new RecommendDataMapper(repository);
    }

    @Override
    public Object call(Object o) {
        return repository.recommendObservable((RecommendResultEntity) o);
    }

}
