/*
 * Holds an image string and a token for a portrait upload. Both are set together by the only
 * constructor and serialized as img64 and token.
 */
package com.alvilia.android.architecture.data.net.dtos;

public class UploadPortraitRequestDAO {

        private String img64;
        private String token;

        public UploadPortraitRequestDAO(String img64, String token) {
            this.img64 = img64;
            this.token = token;
        }

        public String getImg64() {
            return img64;
        }

        public String getToken() {
            return token;
        }

        public void setImg64(String img64) {
            this.img64 = img64;
        }

        public void setToken(String token) {
            this.token = token;
        }

}
