package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BaseSimpleEntity;

/**
 * Passes each BaseSimpleEntity to wrapEntityOutput and returns its result. Other types throw
 * ClassCastException.
 */
final class SimpleMemberListFunc implements rx.functions.Func1 {

    private final HxRepository source;

    private SimpleMemberListFunc(HxRepository source){
        this.source = source;
    }

    public static rx.functions.Func1 create(HxRepository source){
        return new SimpleMemberListFunc(source);
    }

    @Override
    public Object call(Object mEntity) {
        return source.wrapEntityOutput((BaseSimpleEntity) mEntity);
    }
}
