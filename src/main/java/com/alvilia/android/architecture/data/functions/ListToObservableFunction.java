package com.alvilia.android.architecture.data.functions;

import java.util.Collection;

/**
 * The class holds no state, so one shared instance serves all callers. Input must be a Collection.
 */
final class ListToObservableFunction implements rx.c.f {
    private static final ListToObservableFunction INSTANCE = new ListToObservableFunction();

    private ListToObservableFunction() {
    }

    public static rx.c.f instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return rx.c_2.a((Collection) o);
    }
}
