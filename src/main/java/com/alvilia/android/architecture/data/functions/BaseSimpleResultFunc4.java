package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BaseResultEntity;
import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;

/**
 * Returns HxRepository.toResultObservable for a BaseSimpleEntity. Any other input type throws
 * ClassCastException at the inner cast.
 */
final class BaseSimpleResultFunc4 implements rx.functions.Func1 {

    private final HxRepository source;

    private BaseSimpleResultFunc4(HxRepository source){
        this.source = source;
    }

    public static rx.functions.Func1 create(HxRepository source){
        return new BaseSimpleResultFunc4(source);
    }

    @Override
    public Object call(Object data) {
        return source.toResultObservable((BaseResultEntity) (BaseSimpleEntity) data);
    }
}
