package com.alvilia.android.architecture.data.functions;

import java.util.Collection;

import rx.functions.Func1;

/**
 * Iterable step of fetchByType: hands the mapped banner collection on as an Iterable. Holds no state, so one shared instance serves every caller.
 */
final class CollectionFunc implements Func1 {

    private static final CollectionFunc INSTANCE = new CollectionFunc();

    private CollectionFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return GameRepository.asIterable((Collection) o);
    }
}
