package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.domain.params.request.TokenSecurityDTO;

/**
 * The token is captured once. Every TokenSecurityDTO is then paired with it in hxLoginFailed.
 */
final class TokenAuthFunction implements rx.c.f {
    private final String token;

    private TokenAuthFunction(String token) {
        this.token = token;
    }

    public static rx.c.f create(String token) {
        return new TokenAuthFunction(token);
    }

    @Override
    public Object call(Object o) {
        return HxRepository$1.hxLoginFailed(token, (TokenSecurityDTO) o);
    }
}
