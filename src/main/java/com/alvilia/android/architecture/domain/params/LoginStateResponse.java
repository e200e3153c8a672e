/*
 * A reply envelope whose payload is one LoginState, which is null until it is set.
 */
package com.alvilia.android.architecture.domain.params;

public class LoginStateResponse extends BaseResponse {
    private LoginState loginState;

    public LoginState getLoginState() {
        return loginState;
    }

    public void setLoginState(LoginState loginState) {
        this.loginState = loginState;
    }
}
