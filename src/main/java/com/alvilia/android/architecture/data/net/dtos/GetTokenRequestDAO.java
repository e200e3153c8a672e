/*
 * Holds the credentials sent when requesting a token: an auth code, a username, a password, a
 * captcha answer and its captcha key. Gson writes all five fields by name. Any field left null
 * through the no-arg constructor is left out of the JSON.
 */
package com.alvilia.android.architecture.data.net.dtos;

public class GetTokenRequestDAO {

        /**
         * authCode has no getter or setter, so only the five-argument constructor can set it.
         */
        private String authCode;
        private String username;
        private String password;
        private String captcha;
        private String captchaKey;

        public GetTokenRequestDAO(){}

        /**
         * Parameter order matters: authCode, username, password, captcha, captchaKey. All of them
         * are Strings, so a swapped argument still compiles.
         */
        public GetTokenRequestDAO(String authCode, String username, String password, String captcha, String captchaKey) {
            this.authCode = authCode;
            this.username = username;
            this.password = password;
            this.captcha = captcha;
            this.captchaKey = captchaKey;
        }

        public String getCaptcha() {
            return captcha;
        }

        /**
         * The accessors are spelled Captha, while the field, and so the JSON key, is captchaKey.
         */
        public String getCapthaKey() {
            return captchaKey;
        }

        public String getPassword() {
            return password;
        }

        public String getUsername() {
            return username;
        }

        public void setCaptcha(String captcha) {
            this.captcha = captcha;
        }

        public void setCapthaKey(String captchaKey) {
            this.captchaKey = captchaKey;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setUsername(String username) {
            this.username = username;
        }

}
