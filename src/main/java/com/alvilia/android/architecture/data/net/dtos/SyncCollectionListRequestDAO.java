/*
 * Carries a user id and a collection of HashMaps for syncing. Gson serializes each map as a JSON
 * object built from its runtime entries.
 */
package com.alvilia.android.architecture.data.net.dtos;

import java.util.Collection;
import java.util.HashMap;

public class SyncCollectionListRequestDAO {

        /**
         * The raw HashMap type places no restriction on key or value types. Whatever the maps hold
         * is written as Gson sees it.
         */
        private Collection<HashMap> list;
        private String userId;

        public SyncCollectionListRequestDAO(){}

        public SyncCollectionListRequestDAO(String userId, Collection<HashMap> list) {
            this.list = list;
            this.userId = userId;
        }

        public Collection<HashMap> getList() {
            return list;
        }

        public String getUserId() {
            return userId;
        }

        public void setList(Collection<HashMap> list) {
            this.list = list;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

}
