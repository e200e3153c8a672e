/*
 * Adapts toVersionInfoObservable to a Func1 for the flatMap in fetchMediaByKey, turning each
 * VersionInfoRspEntity response into a one-element Observable that holds the mapper's result.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.VersionInfoRspEntity;

import rx.functions.Func1;

final class VersionInfoFunc implements Func1 {

    private final UpdateRepository repository;

    private VersionInfoFunc(UpdateRepository repo) {
        this.repository = repo;
    }

    public static Func1 create(UpdateRepository repository) {
        return new VersionInfoFunc(repository);
    }

    @Override
    public Object call(Object o) {
        return this.repository.toVersionInfoObservable((VersionInfoRspEntity) o);
    }
}
