/*
 * Registration request holding an SMS code, a username, a password and a gender, all as Strings.
 * Gson writes each one under its field name.
 */
package com.alvilia.android.architecture.data.net.dtos;

public class RegisterRequestDAO {
        private String smsCode;
        private String username;
        private String password;
        private String gender;

        /**
         * This is the only constructor, so every instance starts with all four fields supplied.
         * Because all four are Strings, an argument passed in the wrong position is not caught by
         * the compiler.
         */
        public RegisterRequestDAO(String smsCode, String username, String password, String gender) {
            this.smsCode = smsCode;
            this.username = username;
            this.password = password;
            this.gender = gender;
        }

        public String getGender() {
            return gender;
        }

        public String getPassword() {
            return password;
        }

        public String getSmsCode() {
            return smsCode;
        }

        public String getUsername() {
            return username;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setSmsCode(String smsCode) {
            this.smsCode = smsCode;
        }

        public void setUsername(String username) {
            this.username = username;
        }

}
