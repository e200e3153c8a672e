/*
 * Holds a user's profile as a Serializable record: username, avatar image (headPortrait), user id,
 * nickname and gender, all as strings, plus an optional access token. Accessors store and return
 * values as given. UserInfoResponse carries this record as a reply payload.
 */
package com.alvilia.android.architecture.domain.params;

import java.io.Serializable;

/**
 * The access token is not transient, so Java serialization writes it along with the profile
 * fields.
 */
public class UserInfo implements Serializable {

    private String username;
    /**
     * headPortrait holds the avatar reference as a string, and nothing here checks its format.
     */
    private String headPortrait;
    private String userId;
    private String nickname;
    /**
     * Gender is free text with no fixed values enforced.
     */
    private String gender;
    /**
     * Only set for the web page bridge (WebViewActivity), which hands the profile with its token
     * to the page as JSON.
     */
    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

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

    public void setGender(String s) {
        gender = s;
    }

    public void setHeadPortrait(String s) {
        headPortrait = s;
    }

    public void setNickname(String s) {
        nickname = s;
    }

    public void setUserId(String s) {
        userId = s;
    }

    public void setUsername(String s) {
        username = s;
    }
}
