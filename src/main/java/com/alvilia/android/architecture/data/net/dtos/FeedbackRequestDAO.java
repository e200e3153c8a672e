/*
 * Mutable holder for feedback text and contact details. It is built either empty or with both
 * values, and serialized under the keys content and contactInfo.
 */
package com.alvilia.android.architecture.data.net.dtos;

public class FeedbackRequestDAO {

        private String content;
        private String contactInfo;

        /**
         * Both fields stay null until set, and default Gson omits them from the output.
         */
        public FeedbackRequestDAO(){};

        public FeedbackRequestDAO( String content, String contactInfo){
            this.content = content;
            this.contactInfo = contactInfo;
        }

        public String getContactInfo() {
            return contactInfo;
        }

        public String getContent() {
            return content;
        }

        public void setContactInfo(String contactInfo) {
            this.contactInfo = contactInfo;
        }

        public void setContent(String content) {
            this.content = content;
        }

}
