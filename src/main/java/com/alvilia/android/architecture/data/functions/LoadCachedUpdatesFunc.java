/*
 * Defers loadCachedUpdates behind a Func0 returned by fetchMediaStream, so the ignored-update list
 * is read from the database only when call runs.
 */
package com.alvilia.android.architecture.data.functions;

import rx.functions.Func0;

final class LoadCachedUpdatesFunc implements Func0   {

    private final UpdateRepository repository;

    private LoadCachedUpdatesFunc(UpdateRepository repo) {
        this.repository = repo;
    }

    public static Func0 create(UpdateRepository repository) {
        return new LoadCachedUpdatesFunc(repository);
    }

    @Override
    public Object call() {
        return this.repository.loadCachedUpdates();
    }
}
