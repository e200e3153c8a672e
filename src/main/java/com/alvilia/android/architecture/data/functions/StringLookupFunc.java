package com.alvilia.android.architecture.data.functions;

/**
 * Returns checkTokenValid for each incoming String. A non-String input throws ClassCastException.
 */
final class StringLookupFunc implements rx.c.f {

    private final HxRepository source;

    private StringLookupFunc(HxRepository source){
        this.source = source;
    }

    public static rx.c.f create(HxRepository source){
        return new StringLookupFunc(source);
    }

    @Override
    public Object call(Object s) {
        return source.checkTokenValid((String) s);
    }
}
