package com.alvilia.android.architecture.data.functions;

/**
 * Forwards a HxRepository.UserCredentials value to loginWithCredentials. Any other input type
 * throws ClassCastException.
 */
final class SocietyRequestFunc implements rx.functions.Func1 {

    private final HxRepository source;

    private SocietyRequestFunc(HxRepository source){
        this.source = source;
    }

    public static rx.functions.Func1 create(HxRepository source){
        return new SocietyRequestFunc(source);
    }

    @Override
    public Object call(Object request) {
        return source.loginWithCredentials((HxRepository.UserCredentials) request);
    }
}
