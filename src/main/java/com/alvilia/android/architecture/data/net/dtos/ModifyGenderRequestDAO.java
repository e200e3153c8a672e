package com.alvilia.android.architecture.data.net.dtos;

/**
 * Body of /usercenter/editGender: the gender ("M", "F" or "N") and the user's token.
 */
public class ModifyGenderRequestDAO {

    private String gender;

    private String token;

    public ModifyGenderRequestDAO(String gender, String token) {
        this.gender = gender;
        this.token = token;
    }
}
