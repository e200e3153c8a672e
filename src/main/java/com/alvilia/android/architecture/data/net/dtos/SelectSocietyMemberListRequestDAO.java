/*
 * Request holding a group id, an id, a society id and paging values. Each constructor fills only
 * some of them, and the rest keep Java defaults: null for Strings and 0 for ints. Default Gson
 * omits the null Strings but always writes the int fields, so pageNo, pageSize and societyId
 * appear as 0 when unset.
 */
package com.alvilia.android.architecture.data.net.dtos;

public class SelectSocietyMemberListRequestDAO {
        private String groupId;
        private int pageSize;
        private int pageNo;
        private String id;
        /**
         * societyId has no accessor, so only the three-argument constructor with a society id can
         * set it.
         */
        private int societyId;

        /**
         * This overload takes the String last and the next one takes it first. The position of the
         * String argument decides whether groupId or id is filled.
         */
        public SelectSocietyMemberListRequestDAO(int pageSize, int pageNo, String groupId){
            this.groupId = groupId;
            this.pageSize = pageSize;
            this.pageNo = pageNo;
        }

        public SelectSocietyMemberListRequestDAO(String id, int pageSize, int pageNo){
            this.id = id;
            this.pageSize = pageSize;
            this.pageNo = pageNo;
        }

        /**
         * This overload leaves pageSize and pageNo at 0.
         */
        public SelectSocietyMemberListRequestDAO(String id, String groupId, int societyId){
            this.id = id;
            this.groupId = groupId;
            this.societyId = societyId;
        }
        public String getGroupId() {
            return groupId;
        }
        public String getId() {
            return id;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
}
