package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.GameItemEntity;

import rx.functions.Func1;

/**
 * Key of the distinct step in recommendObservable: a package recommended twice is shown once. Holds no state, so one shared instance serves every caller.
 */
final class ApkPkgNameExtractor implements Func1 {

    private static final ApkPkgNameExtractor INSTANCE = new ApkPkgNameExtractor();

    private ApkPkgNameExtractor() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((GameItemEntity) o).getApkPkgName();
    }
}
