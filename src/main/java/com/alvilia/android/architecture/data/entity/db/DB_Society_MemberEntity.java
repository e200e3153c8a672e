/*
 * Holds one society member row for the local table and builds its existence check. buildCheckExist
 * gives a select with three ? placeholders, and buildCheckExistObj gives the userId, societyId and
 * headPortrait values to bind to them, in that order.
 */
package com.alvilia.android.architecture.data.entity.db;

import java.util.Map;

public class DB_Society_MemberEntity extends ADBBaseEntity {

    /**
     * {
     *     joinTime         介入时间
     *     mobile           手机号
     *     nickName         昵称
     *     sex              性别
     *     sexDesc          性别描述
     *     societyId        协会ID
     *     userId           用户ID
     *     username         名称
     *     headPortrait     用户头像
     * }
     */
	private int service_id;       // 服务id
	private String joinTime;
	private String  mobile;
	private String  nickName;
	private String  sex;
	private String  sexDesc;
	private String  societyId;
	private String userId;
	private String username;
	private String headPortrait;
	private long timestamp;



    @Override
    public String buildCheckExist() {
        StringBuilder sb = new StringBuilder();
        // The table comes from getDataTable, so the full text is "select * from
        // db_dome_society_members where userId = ? and societyId = ? and headPortrait = ?".
        sb.append( "select * from ").append( getDataTable()).append( " where ");
        sb.append( "userId = ?").append(" and ");
        sb.append( "societyId = ?").append(" and ");
        sb.append( "headPortrait = ?");
        return sb.toString();
    }

    @Override
    public String[] buildCheckExistObj() {
        // The order must match the placeholders in buildCheckExist, or values are bound to the
        // wrong columns.
        return new String[] {userId, societyId, headPortrait};
    }

    @Override
    public DB_Society_MemberEntity createEntity(Map<String, String> map) {
        return null;
    }

    @Override
    public Object[] buildInsertObj() {
        return new Object[0];
    }

    @Override
    public String buildInsertSQL() {
        return null;
    }

    @Override
    public String getDataTable() {
        return "db_dome_society_members";
    }

}
