/*
 * Holds the login payload's access token and captcha flag. With no annotations, Gson matches the
 * JSON keys accessToken and needCaptcha by field name.
 */
package com.alvilia.android.architecture.data.entity;

public class UserLoginDataEntity {
    private String accessToken;
    private boolean needCaptcha;

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isNeedCaptcha() {
        return needCaptcha;
    }


    public void setAccessToken(String pAccessToken) {
        accessToken = pAccessToken;
    }

    public void setNeedCaptcha(boolean pNeedCaptcha) {
        this.needCaptcha = pNeedCaptcha;
    }
}
