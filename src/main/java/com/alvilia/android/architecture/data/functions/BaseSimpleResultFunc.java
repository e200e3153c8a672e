package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BaseResultEntity;
import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;

/**
 * Returns HxRepository.checkResult for a BaseSimpleEntity. The inner cast throws
 * ClassCastException for any other input type.
 */
final class BaseSimpleResultFunc implements rx.c.f {

    private final HxRepository source;

    private BaseSimpleResultFunc(HxRepository source){
        this.source = source;
    }

    public static rx.c.f create(HxRepository source){
        return new BaseSimpleResultFunc(source);
    }

    @Override
    public Object call(Object data) {
        return source.checkResult((BaseResultEntity) (BaseSimpleEntity) data);
    }
}
