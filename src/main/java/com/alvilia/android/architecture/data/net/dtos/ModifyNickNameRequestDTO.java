package com.alvilia.android.architecture.data.net.dtos;

/**
 * Body of /society/group/updateNickName: the nickname inside one society.
 */
public class ModifyNickNameRequestDTO {

    private String nickName;

    private String token;

    private String societyId;

    public ModifyNickNameRequestDTO(String nickName, String token, String societyId) {
        this.nickName = nickName;
        this.token = token;
        this.societyId = societyId;
    }
}
