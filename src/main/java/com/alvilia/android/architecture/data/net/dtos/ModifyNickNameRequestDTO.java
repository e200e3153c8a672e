package com.alvilia.android.architecture.data.net.dtos;

/**
 * Body of /society/group/updateNickName: the nickname inside one group. The callers hand the
 * group's id and the user's id to the repository as its "token" and "societyId" arguments.
 */
public class ModifyNickNameRequestDTO {

    private String nickName;

    private String groupId;

    private String userId;

    public ModifyNickNameRequestDTO(String nickName, String groupId, String userId) {
        this.nickName = nickName;
        this.groupId = groupId;
        this.userId = userId;
    }
}
