/*
 * Mutable holder for a phone number and an SMS code. It is serialized under the keys tel and
 * smsCode.
 */
package com.alvilia.android.architecture.data.net.dtos;

public class CheckSmsRequestDAO {

        private String tel;
        private String smsCode;

        /**
         * Fields left null here are omitted from the JSON, because default Gson skips null fields.
         */
        public CheckSmsRequestDAO(){}

        public CheckSmsRequestDAO(String tel, String smsCode) {
            this.tel = tel;
            this.smsCode = smsCode;
        }

        public String getSmsCode() {
            return smsCode;
        }

        public String getTel() {
            return tel;
        }

        public void setSmsCode(String smsCode) {
            this.smsCode = smsCode;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

}
