/*
 * Adapts categoryObservable to a raw Func1 for fetchOwners; each instance made by create holds the
 * repository it was given and has no other state.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.CategoryRspEntity;

import rx.functions.Func1;

/**
 * Second step of fetchOwners: maps the checked category response through categoryObservable.
 */
final class CategoryDataMapper implements Func1 {

    private final GameRepository repository;

    private CategoryDataMapper(GameRepository repository){
        this.repository = repository;
    }

    public static Func1 create(GameRepository repository){
        return new CategoryDataMapper(repository);
    }

    @Override
    public Object call(Object o) {
        // The cast to CategoryRspEntity is the only type check, so any other input throws
        // ClassCastException at this point.
        return repository.categoryObservable((CategoryRspEntity) o);
    }

}
