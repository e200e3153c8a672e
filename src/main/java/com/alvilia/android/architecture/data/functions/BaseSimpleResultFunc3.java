package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BaseResultEntity;
import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;

/**
 * Returns HxRepository.toResultObservable for a BaseSimpleEntity. The first cast throws
 * ClassCastException for any other input type.
 */
final class BaseSimpleResultFunc3 implements rx.functions.Func1 {

    private final HxRepository source;

    private BaseSimpleResultFunc3(HxRepository source){
        this.source = source;
    }

    public static rx.functions.Func1 create(HxRepository source){
        return new BaseSimpleResultFunc3(source);
    }

    @Override
    public Object call(Object data) {
        return source.toResultObservable((BaseResultEntity) (BaseSimpleEntity) data);
    }
}
