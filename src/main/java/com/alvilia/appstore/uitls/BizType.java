/*
 * Enum that maps each account operation to the string code "0" through "4", which getValue
 * returns.
 */
package com.alvilia.appstore.uitls;

/**
 * 0 登陆 1 注册  2 获取用户信息  3 忘记密码 4 修改密码
 */
public enum BizType {
    BIZ_TYPE_LOGIN("0"),
    BIZ_TYPE_REGISTER("1"),
    BIZ_TYPE_GET_USER_INFO("2"),
    BIZ_TYPE_RESET_PASSWORD("3"),
    BIZ_TYPE_MODIFY_PASSWORD("4");

    private String value;

    private BizType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
