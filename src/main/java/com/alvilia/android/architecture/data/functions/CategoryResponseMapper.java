package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.CategoryRspEntity;

import rx.functions.Func1;

/**
 * First step of fetchOwners: the category response goes to toResultObservable, which fails the
 * stream unless the response code is a success.
 */
final class CategoryResponseMapper implements Func1 {

    private final GameRepository repository;

    private CategoryResponseMapper(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 create(GameRepository repository){
        return new CategoryResponseMapper(repository);
    }

    @Override
    public Object call(Object o) {
        return repository.toResultObservable((CategoryRspEntity) o);
    }

}
