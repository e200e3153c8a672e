package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;

 /**
  * Each item must be a BaseSimpleEntity, or the cast throws ClassCastException; it is handed to
  * wrapSimpleEntity.
  */
 final class RepositoryEntityMapper implements rx.functions.Func1{

    private final HxRepository repository;

    private RepositoryEntityMapper(HxRepository repository) {
        this.repository = repository;
    }

    public static rx.functions.Func1 create(HxRepository repository) {
        return new RepositoryEntityMapper(repository);
    }

    @Override
    public Object call(Object o) {
        return repository.wrapSimpleEntity((BaseSimpleEntity) o);
    }
}
