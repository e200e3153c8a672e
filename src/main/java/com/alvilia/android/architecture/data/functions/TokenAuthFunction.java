/*
 * Rx function that keeps one token string and returns HxRepository.hxLoginFailed for that token
 * and each incoming TokenSecurityDTO; the token stays the same for every item.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.domain.params.request.TokenSecurityDTO;

final class TokenAuthFunction implements rx.functions.Func1 {
    private final String token;

    private TokenAuthFunction(String token) {
        this.token = token;
    }

    public static rx.functions.Func1 create(String token) {
        return new TokenAuthFunction(token);
    }

    @Override
    public Object call(Object o) {
        return HxRepository.hxLoginFailed(token, (TokenSecurityDTO) o);
    }
}
