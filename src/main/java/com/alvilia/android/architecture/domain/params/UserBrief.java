/*
 * Holds a short public view of a user: a nickname and an avatar URL.
 */
package com.alvilia.android.architecture.domain.params;

public class UserBrief {
    private String avatarUrl;
    private String nickname;

    /**
     * Returns null until setNickname runs; nothing here supplies a default name.
     */
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String s) {
        nickname = s;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String s) {
        avatarUrl = s;
    }
}
