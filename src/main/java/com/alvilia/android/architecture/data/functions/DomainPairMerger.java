package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.domain.BaseState;

import rx.functions.Func2;

/**
 * Comparator of fetchPaged's toSortedList: games and banners are ordered by their index through
 * compareByIndex. Holds no state, so one shared instance serves every caller.
 */
final class DomainPairMerger implements Func2 {

    private static final DomainPairMerger INSTANCE = new DomainPairMerger();

    private DomainPairMerger() {
    }

    public static Func2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o, Object o2) {
        return GameRepository.compareByIndex((BaseState) o, (BaseState) o2);
    }
}
