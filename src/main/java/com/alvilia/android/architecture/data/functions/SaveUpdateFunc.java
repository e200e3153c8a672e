/*
 * Exposes saveUpdate as the Func1 that hasMedia returns; each call stores the product as an
 * ignored update, removes it from the cache and yields true.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.domain.params.ProductDetail;

import rx.functions.Func1;

final class SaveUpdateFunc implements Func1 {

    private final UpdateRepository repository;

    private SaveUpdateFunc(UpdateRepository repo) {
        this.repository = repo;
    }

    public static Func1 create(UpdateRepository repository) {
        return new SaveUpdateFunc(repository);
    }

    @Override
    public Object call(Object o) {
        return this.repository.saveUpdate((ProductDetail) o);
    }
}
