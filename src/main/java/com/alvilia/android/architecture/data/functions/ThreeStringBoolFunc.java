package com.alvilia.android.architecture.data.functions;

/**
 * Takes three Strings and a Boolean, in that order, and returns loginHuanxin applied to them.
 */
final class ThreeStringBoolFunc implements rx.functions.Func4 {

    private final HxRepository source;

    private ThreeStringBoolFunc(HxRepository source){
        this.source = source;
    }

    public static rx.functions.Func4 create(HxRepository source){
        return new ThreeStringBoolFunc(source);
    }

    @Override
    public Object call(Object s, Object s2, Object s3, Object aBoolean) {
        return source.loginHuanxin((String) s, (String) s2, (String) s3, (Boolean) aBoolean);
    }
}
