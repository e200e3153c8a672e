package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BaseResultEntity;
import com.alvilia.android.architecture.data.entity.BaseSimpleBoolEntity;

/**
 * Accepts only BaseSimpleBoolEntity values and returns toResultObservable for them. Anything else throws
 * ClassCastException before the check.
 */
final class BaseBoolResultFunc implements rx.functions.Func1 {

    private final HxRepository source;

    private BaseBoolResultFunc(HxRepository source){
        this.source = source;
    }

    public static rx.functions.Func1 create(HxRepository source){
        return new BaseBoolResultFunc(source);
    }

    @Override
    public Object call(Object data) {
        return source.toResultObservable((BaseResultEntity) (BaseSimpleBoolEntity) data);
    }
}
