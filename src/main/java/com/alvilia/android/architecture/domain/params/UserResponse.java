/*
 * A reply envelope whose payload is one UserBrief, which is null until it is set.
 */
package com.alvilia.android.architecture.domain.params;

public class UserResponse extends BaseResponse {
    private UserBrief user;

    public UserBrief getUser() {
        return user;
    }

    public void setUser(UserBrief userBrief) {
        user = userBrief;
    }
}
