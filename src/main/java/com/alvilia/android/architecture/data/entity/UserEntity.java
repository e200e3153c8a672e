/*
 * Carries a user's profile as Gson reads it, alongside the fields inherited from BaseResultEntity.
 * Two JSON keys differ from their fields only in case: "nickName" fills nickname and "userName"
 * fills username. The annotations must stay if these fields are renamed.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

public class UserEntity extends BaseResultEntity {
    @SerializedName("gender")
    private String gender;
    @SerializedName("headPortrait")
    private String headPortrait;
    /**
     * The key is camel-cased "nickName" while the field is "nickname"; Gson key matching is
     * case-sensitive.
     */
    @SerializedName("nickName")
    private String nickname;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String username;

    public String getGender() {
        return gender;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setGender(String pGender) {
        gender = pGender;
    }

    public void setHeadPortrait(String pHeadPortrait) {
        headPortrait = pHeadPortrait;
    }

    public void setNickname(String pNickname) {
        nickname = pNickname;
    }

    public void setUserId(String pUserId) {
        userId = pUserId;
    }

    public void setUsername(String pUsername) {
        username = pUsername;
    }
}
