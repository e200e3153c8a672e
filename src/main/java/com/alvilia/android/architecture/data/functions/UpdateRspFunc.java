/*
 * Adapts toUpdateRspObservable to a Func1 for the flatMap in fetchMediaById, turning the
 * UpdateRspEntity response into a one-element Observable of the mapped value.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.UpdateRspEntity;

import rx.functions.Func1;

final class UpdateRspFunc implements Func1 {

    private final UpdateRepository repository;

    private UpdateRspFunc(UpdateRepository repo) {
        this.repository = repo;
    }

    public static Func1 create(UpdateRepository repository) {
        return new UpdateRspFunc(repository);
    }

    @Override
    public Object call(Object o) {
        return this.repository.toUpdateRspObservable((UpdateRspEntity) o);
    }
}
