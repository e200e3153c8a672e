/*
 * Exposes restoreIgnoredUpdate as the Func1 that toIndexMapper returns; call casts its argument to
 * Integer and passes it on as the product id.
 */
package com.alvilia.android.architecture.data.functions;

import rx.functions.Func1;

final class RestoreIgnoredUpdateFunc implements Func1 {

    private final UpdateRepository repository;

    private RestoreIgnoredUpdateFunc(UpdateRepository repo) {
        this.repository = repo;
    }

    public static Func1 create(UpdateRepository repository) {
        return new RestoreIgnoredUpdateFunc(repository);
    }

    @Override
    public Object call(Object o) {
        return this.repository.restoreIgnoredUpdate((Integer) o);
    }
}
