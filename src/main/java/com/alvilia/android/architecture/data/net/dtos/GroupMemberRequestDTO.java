/*
 * Paged request that adds a group id to the inherited page size and number, all serialized
 * together.
 */
package com.alvilia.android.architecture.data.net.dtos;

public class GroupMemberRequestDTO extends LoadMoreBaseRequestDTO {
    String groupId;

    public GroupMemberRequestDTO(int pageSize, int pageNo, String groupId) {
        super(pageSize, pageNo);
        this.groupId = groupId;
    }
}
