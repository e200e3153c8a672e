package com.alvilia.android.architecture.data.net.dtos;

/**
 * Body of /login/editPassword: old password, new password and the user's token.
 */
public class ModifyPasswordRequestDAO {

    private String oldPassword;

    private String newPassword;

    private String token;

    public ModifyPasswordRequestDAO(String oldPassword, String newPassword, String token) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.token = token;
    }
}
