/*
 * Extends BaseResultEntity with the user record under "data" as a UserEntity, which is null when
 * the response omits it.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

public class LoginRspEntity extends BaseResultEntity {
    @SerializedName("data")
    UserEntity data;

    public UserEntity getData() {
        return data;
    }

    public void setData(UserEntity data) {
        this.data = data;
    }
}
