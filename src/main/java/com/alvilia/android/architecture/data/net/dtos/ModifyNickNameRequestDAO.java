package com.alvilia.android.architecture.data.net.dtos;

/**
 * Body of /usercenter/editNickName: the new nickname and the user's token.
 */
public class ModifyNickNameRequestDAO {

    private String nickName;

    private String token;

    public ModifyNickNameRequestDAO(String nickName, String token) {
        this.nickName = nickName;
        this.token = token;
    }
}
