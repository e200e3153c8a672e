package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.BaseSimpleBoolEntity;

/**
 * Holds no state, so one shared instance serves every caller. It delegates to the static
 * toLoginResult.
 */
final class BoolListFunc implements rx.functions.Func1 {

    private static final BoolListFunc INSTANCE = new BoolListFunc();

    private BoolListFunc(){}

    public static rx.functions.Func1 getInstance(){
        return INSTANCE;
    }

    @Override
    public Object call(Object data) {
        return HxRepository.toLoginResult((BaseSimpleBoolEntity) data);
    }
}
