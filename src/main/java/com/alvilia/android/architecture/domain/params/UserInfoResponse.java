/*
 * A reply envelope whose payload is one UserInfo, which is null until it is set.
 */
package com.alvilia.android.architecture.domain.params;

public class UserInfoResponse extends BaseResponse {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
