/*
 * Wraps a ContentInteractor and a refresh flag so that a later call produces the interactor's
 * media-item observable; each call asks fetchObservable again rather than reusing an earlier
 * result.
 */
package com.alvilia.android.architecture.domain.interactor;

import rx.functions.Func0;

final class FetchCallable implements Func0 {

    private final ContentInteractor instance;
    private final boolean refresh;

    private FetchCallable(ContentInteractor instance, boolean refresh) {
        this.instance = instance;
        this.refresh = refresh;
    }

    public static Func0 create(ContentInteractor instance, boolean refresh) {
        return new FetchCallable(instance, refresh);
    }

    @Override
    public Object call() {
        return instance.fetchObservable(refresh);
    }
}
