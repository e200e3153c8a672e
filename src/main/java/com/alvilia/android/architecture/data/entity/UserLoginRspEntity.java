/*
 * Login response in which the JSON "data" object becomes a UserLoginDataEntity, beside whatever
 * BaseResultEntity carries.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

public class UserLoginRspEntity extends BaseResultEntity {
    @SerializedName("data")
    private UserLoginDataEntity data;

    public UserLoginDataEntity getData() {
        return data;
    }

    public void setData(UserLoginDataEntity pData) {
        data = pData;
    }
}
