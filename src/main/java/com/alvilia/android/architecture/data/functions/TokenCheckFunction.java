/*
 * Shared Rx function with no fields: every emitted TokenSecurityDTO is passed to
 * HxRepository.registerSuccess, and its result is emitted instead; instance always returns the
 * same object.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.domain.params.request.TokenSecurityDTO;

final class TokenCheckFunction implements rx.functions.Func1 {
    private static final TokenCheckFunction INSTANCE = new TokenCheckFunction();

    private TokenCheckFunction() {
    }

    public static rx.functions.Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return HxRepository.registerSuccess((TokenSecurityDTO) o);
    }
}
