/*
 * Records whether a user is logged in and under which account.
 */
package com.alvilia.android.architecture.domain.params;

public class LoginState {
    /**
     * This defaults to false, so a fresh object reads as logged out.
     */
    private boolean loggedIn;
    private String account;

    public String getAccount() {
        return account;
    }

    public void setAccount(String s) {
        account = s;
    }

    public void setLoggedIn(boolean z) {
        loggedIn = z;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
