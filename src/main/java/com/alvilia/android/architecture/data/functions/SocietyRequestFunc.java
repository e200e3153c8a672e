package com.alvilia.android.architecture.data.functions;

/**
 * Forwards a HxRepository.UserCredentials value to requestWithCredentials. Any other input type
 * throws ClassCastException.
 */
final class SocietyRequestFunc implements rx.c.f {

    private final HxRepository source;

    private SocietyRequestFunc(HxRepository source){
        this.source = source;
    }

    public static rx.c.f create(HxRepository source){
        return new SocietyRequestFunc(source);
    }

    @Override
    public Object call(Object request) {
        return source.requestWithCredentials((HxRepository.UserCredentials) request);
    }
}
