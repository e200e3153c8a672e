/*
 * Stateless singleton Rx function that maps each TokenSecurityDTO to the result of
 * HxRepository.loginSuccess; instance always returns the same object.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.domain.params.request.TokenSecurityDTO;

final class TokenDtoFunction implements rx.functions.Func1 {
    private static final TokenDtoFunction INSTANCE = new TokenDtoFunction();

    private TokenDtoFunction() {
    }

    public static rx.functions.Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return HxRepository.loginSuccess((TokenSecurityDTO) o);
    }
}
