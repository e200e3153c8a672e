/*
 * Holds a user id and a group id that only the constructor can set. SelectSocietyMemberRequestDAO
 * extends it.
 */
package com.alvilia.android.architecture.data.net.dtos;

public class S_SocietyMemberRequestDAO {
        private String userId;
        private String groupId;

        public S_SocietyMemberRequestDAO(String userId, String groupId) {
            this.userId = userId;
            this.groupId = groupId;
        }

}
