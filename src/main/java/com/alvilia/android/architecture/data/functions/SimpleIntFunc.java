/*
 * Second flatMap step of fetchMediaInfo: passes a BaseSimpleIntEntity to toSimpleIntObservable,
 * which emits the mapper's result as a one-element Observable.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BaseSimpleIntEntity;

import rx.functions.Func1;

final class SimpleIntFunc implements Func1 {

    private final UpdateRepository repository;

    private SimpleIntFunc(UpdateRepository repo) {
        this.repository = repo;
    }

    public static Func1 create(UpdateRepository repository) {
        return new SimpleIntFunc(repository);
    }

    @Override
    public Object call(Object o) {
        return this.repository.toSimpleIntObservable((BaseSimpleIntEntity) o);
    }
}
