/*
 * Func1 that casts each input to String and returns the repository's checkTokenValid result;
 * non-String input throws ClassCastException.
 */
package com.alvilia.android.architecture.data.functions;

final class StringLookupFunc implements rx.functions.Func1 {

    private final HxRepository source;

    private StringLookupFunc(HxRepository source){
        this.source = source;
    }

    public static rx.functions.Func1 create(HxRepository source){
        return new StringLookupFunc(source);
    }

    @Override
    public Object call(Object s) {
        return source.checkTokenValid((String) s);
    }
}
