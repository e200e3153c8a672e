/*
 * Second flatMap step of fetchMediaList: toUpdateListObservable maps an UpdateListEntity to a
 * collection and emits each element separately, so the later filter sees single products.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.UpdateListEntity;

import rx.functions.Func1;

final class UpdateListEntityFunc implements Func1 {

    private final UpdateRepository repository;

    private UpdateListEntityFunc(UpdateRepository repo) {
        this.repository = repo;
    }

    public static Func1 create(UpdateRepository repository) {
        return new UpdateListEntityFunc(repository);
    }

    @Override
    public Object call(Object o) {
        return this.repository.toUpdateListObservable((UpdateListEntity) o);
    }
}
