/*
 * Holds a head image URL and a token for a profile update. It is serialized under the keys headUrl
 * and token.
 */
package com.alvilia.android.architecture.data.net.dtos;

public class ModifyHeadRequestDAO {

        private String headUrl;

        private String token;

        /**
         * Both fields stay null until the setters are called.
         */
        public ModifyHeadRequestDAO(){}

        public ModifyHeadRequestDAO(String headUrl, String token) {
            this.headUrl = headUrl;
            this.token = token;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getToken() {
            return token;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setToken(String token) {
            this.token = token;
        }

}
