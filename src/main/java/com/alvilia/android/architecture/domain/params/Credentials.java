/*
 * Holds app credentials and an access token for requests.
 */
package com.alvilia.android.architecture.domain.params;

public class Credentials {
    private String appId;
    private String appSecret;
    /**
     * Only the token has a getter; the app id and app secret can only be set.
     */
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAppId(String s) {
        appId = s;
    }

    public void setAppSecret(String s) {
        appSecret = s;
    }

    public void setAccessToken(String s) {
        accessToken = s;
    }
}
