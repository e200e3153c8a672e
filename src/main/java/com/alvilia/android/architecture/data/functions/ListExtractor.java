package com.alvilia.android.architecture.data.functions;

import java.util.List;

import rx.functions.Func1;

/**
 * Last step of fetchPaged: wraps the sorted games and banners into a StateListResult. Holds no state, so one shared instance serves every caller.
 */
final class ListExtractor implements Func1 {

    private static final ListExtractor INSTANCE = new ListExtractor();

    private ListExtractor() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return GameRepository.listObservable((List) o);
    }
}
