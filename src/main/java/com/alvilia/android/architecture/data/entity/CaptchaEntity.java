package com.alvilia.android.architecture.data.entity;

/**
 * Captcha image (Base64 text) and the key that identifies it in the login request.
 */
public class CaptchaEntity {
    private String captcha;
    private String captchaKey;

    public String getCaptcha() {
        return captcha;
    }

    public String getCaptchaKey() {
        return captchaKey;
    }
}
