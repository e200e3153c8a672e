package com.alvilia.android.architecture.data.functions;

/**
 * Passes each String response to fetchToken and returns whatever that call gives.
 */
final class StringResultFunc implements rx.functions.Func1 {

    private final HxRepository source;

    private StringResultFunc(HxRepository source){
        this.source = source;
    }

    public static rx.functions.Func1 create(HxRepository source){
        return new StringResultFunc(source);
    }

    @Override
    public Object call(Object tokenResponse) {
        return source.fetchToken((String) tokenResponse);
    }
}
