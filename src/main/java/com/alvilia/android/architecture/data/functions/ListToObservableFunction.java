/*
 * Shared, stateless function that turns an emitted Collection into an Observable of its elements,
 * so each element is emitted on its own.
 */
package com.alvilia.android.architecture.data.functions;

import java.util.Collection;

final class ListToObservableFunction implements rx.functions.Func1 {
    private static final ListToObservableFunction INSTANCE = new ListToObservableFunction();

    private ListToObservableFunction() {
    }

    public static rx.functions.Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // An empty collection yields an Observable that completes with no items.
        return rx.Observable.from((Collection) o);
    }
}
