/*
 * Stateless two-argument Rx function that casts both inputs to RequestConfig and returns
 * HxRepository.compareByTime on them; one shared instance serves all callers.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.domain.RequestConfig;

final class PairMergeFunction implements rx.functions.Func2 {
    private static final PairMergeFunction INSTANCE = new PairMergeFunction();

    private PairMergeFunction() {
    }

    public static rx.functions.Func2 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o, Object o2) {
        return HxRepository.compareByTime((RequestConfig) o, (RequestConfig) o2);
    }
}
