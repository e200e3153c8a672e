/*
 * A reply envelope carrying one token string, which is null until it is set.
 */
package com.alvilia.android.architecture.domain.params;

public class TokenResponse extends BaseResponse {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String s) {
        token = s;
    }
}
