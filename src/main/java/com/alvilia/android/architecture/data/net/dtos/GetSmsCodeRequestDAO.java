/*
 * Holds a phone number and a business type for an SMS code request. The JSON keys are tel and
 * bizType.
 */
package com.alvilia.android.architecture.data.net.dtos;

public class GetSmsCodeRequestDAO {
        private String tel;

        private String bizType;

        public GetSmsCodeRequestDAO(){}

        public GetSmsCodeRequestDAO(String tel, String bizType) {
            this.tel = tel;
            this.bizType = bizType;
        }

        /**
         * The accessor is named bizTypeValue, but the serialized key follows the field, bizType.
         */
        public String getBizTypeValue() {
            return bizType;
        }

        public String getTel() {
            return tel;
        }

        public void setBizTypeValue(String bizType) {
            this.bizType = bizType;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

}
