/*
 * Adds a society id to the inherited user and group ids. Gson also writes the superclass's private
 * fields.
 */
package com.alvilia.android.architecture.data.net.dtos;

public class SelectSocietyMemberRequestDAO extends S_SocietyMemberRequestDAO {
        private int societyId;

        public SelectSocietyMemberRequestDAO(String userId, String groupId, int societyId){
            super(userId, groupId);
            this.societyId = societyId;
        }
}
