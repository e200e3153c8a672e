/*
 * First flatMap step of fetchMediaList, handing the server's UpdateListEntity to the inherited
 * toResultObservable; UpdateListEntityFunc then maps what it emits.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BaseResultEntity;
import com.alvilia.android.architecture.data.entity.UpdateListEntity;

import rx.functions.Func1;

final class UpdateListFunc implements Func1 {

    private final UpdateRepository repository;

    private UpdateListFunc(UpdateRepository repo) {
        this.repository = repo;
    }

    public static Func1 create(UpdateRepository repository) {
        return new UpdateListFunc(repository);
    }

    @Override
    public Object call(Object o) {
        // The argument is cast to UpdateListEntity and then to BaseResultEntity, so input of any
        // other type fails with ClassCastException.
        return this.repository.toResultObservable((BaseResultEntity) (UpdateListEntity) o);
    }
}
