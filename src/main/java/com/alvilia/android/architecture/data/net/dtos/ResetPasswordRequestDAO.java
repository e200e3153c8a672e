/*
 * Password reset request holding a new password, a username and an SMS token. The JSON keys are
 * password, username and smsToken.
 */
package com.alvilia.android.architecture.data.net.dtos;

public class ResetPasswordRequestDAO {

        private String password;
        private String username;
        private String smsToken;

        public ResetPasswordRequestDAO() {
        }

        /**
         * The order is password first, then username, then smsToken. Since all three are Strings,
         * swapping them still compiles.
         */
        public ResetPasswordRequestDAO(String password, String username, String smsToken) {
            this.password = password;
            this.username = username;
            this.smsToken = smsToken;
        }

        public String getPassword() {
            return password;
        }

        public String getSmsToken() {
            return smsToken;
        }

        public String getUsername() {
            return username;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setSmsToken(String smsToken) {
            this.smsToken = smsToken;
        }

        public void setUsername(String username) {
            this.username = username;
        }

}
