package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.domain.params.request.TokenSecurityDTO;

/**
 * Singleton with no state. Each TokenSecurityDTO goes to registerSuccess, and other input throws
 * ClassCastException.
 */
final class TokenCheckFunction implements rx.c.f {
    private static final TokenCheckFunction INSTANCE = new TokenCheckFunction();

    private TokenCheckFunction() {
    }

    public static rx.c.f instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return HxRepository$1.registerSuccess((TokenSecurityDTO) o);
    }
}
