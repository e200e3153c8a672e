package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BannerListEntity;

import rx.functions.Func1;

/**
 * Iterable step of recommendObservable: the banners of the recommend page. Holds no state, so one shared instance serves every caller.
 */
final class BannerListFunc implements Func1 {

    private static final BannerListFunc INSTANCE = new BannerListFunc();

    private BannerListFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((BannerListEntity) o).getBannerList();
    }
}
