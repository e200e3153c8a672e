/*
 * Stateless Func1 that flattens a SparseArray into a list of its values; fetchMediaSummaries uses
 * it with flatMapIterable over the cloned cache.
 */
package com.alvilia.android.architecture.data.functions;

import android.util.SparseArray;

import rx.functions.Func1;

final class SparseToListFunc implements Func1 {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    private static final SparseToListFunc INSTANCE = new SparseToListFunc();

    private SparseToListFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return UpdateRepository.sparseToList(
                (SparseArray) o);
    }
}
