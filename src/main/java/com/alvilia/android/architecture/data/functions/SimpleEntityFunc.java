/*
 * Func1 that binds one HxRepository and returns its wrapEntityResult output for each
 * BaseSimpleEntity unchanged.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;

/**
 * Passes each BaseSimpleEntity to wrapEntityResult, not wrapEntityOutput. Other input types
 * throw ClassCastException.
 */
final class SimpleEntityFunc implements rx.functions.Func1 {

    private final HxRepository source;

    private SimpleEntityFunc(HxRepository source){
        this.source = source;
    }

    public static rx.functions.Func1 create(HxRepository source){
        return new SimpleEntityFunc(source);
    }

    @Override
    public Object call(Object mEntity) {
        // The cast runs before the call, so a wrong input type fails without reaching the
        // repository.
        return source.wrapEntityResult((BaseSimpleEntity) mEntity);
    }
}
