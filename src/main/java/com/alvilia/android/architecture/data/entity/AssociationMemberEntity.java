/*
 * Member record of an association that is both deserialized from responses and written to a local
 * table through the ADBBaseEntity overrides. buildInsertSQL and buildInsertObj must stay in step:
 * thirteen column names and thirteen values, in the same order. buildCheckExist with
 * buildCheckExistObj looks a row up by groupId and userId, and createEntity fills the fields back
 * from a map of column names to string values. main_id is read in createEntity but is not among
 * the inserted columns, and memberType is in neither.
 */
package com.alvilia.android.architecture.data.entity;

import com.alvilia.android.architecture.data.entity.db.ADBBaseEntity;
import com.alvilia.android.architecture.domain.reader.StringUtils;

import java.util.Map;

public class AssociationMemberEntity extends ADBBaseEntity
{
  private String groupId;
  private String headPortrait;
  private String joinTime;
  private int main_id;
  private int memberType;
  private String mobile;
  private String nickName;
  private String sex;
  private String sexDesc;
  private int societyId;
  private String societyName;
  private long timestamp;
  private String userId;
  private String username;
  @Override
  public String buildCheckExist()
  {
    // Two placeholders, bound in order from buildCheckExistObj: groupId first, then userId.
    return "select * from "+getDataTable()+" where groupId = ? and userId = ?";
  }
  
  @Override
  public String[] buildCheckExistObj()
  {
    return new String[] {groupId, userId};
  }
  
  @Override
  public Object[] buildInsertObj()
  {
    // Order must match the column list in buildInsertSQL exactly; the id comes from the inherited
    // getId.
    return new Object[] {getId(), joinTime, mobile, societyId, societyName, userId, username, sex, sexDesc, headPortrait, nickName, groupId, timestamp};
  }
  
  @Override
  public String buildInsertSQL()
  {
    StringBuilder dataInsert = new StringBuilder("insert into "+getDataTable()+" (");
    dataInsert.append("id");
    dataInsert.append(",joinTime");
    dataInsert.append(",mobile");
    dataInsert.append(",societyId");
    dataInsert.append(",societyName");
    dataInsert.append(",userId");
    dataInsert.append(",username");
    dataInsert.append(",sex");
    dataInsert.append(",sexDesc");
    dataInsert.append(",headPortrait");
    dataInsert.append(",nickName");
    dataInsert.append(",groupId");
    // Thirteen placeholders, one per column listed above; adding a column means adding a
    // placeholder here and a value at the same position in buildInsertObj.
    dataInsert.append(",timestamp) values (?,?,?,?,?,?,?,?,?,?,?,?,?)");
    return dataInsert.toString();
  }
  /**
   * Compares only the head portraits and returns true when they differ: both empty gives false,
   * one empty and the other not gives true, and two non-empty strings give true unless equal.
   * Example: "a.png" against "a.png" is false, "" against "a.png" is true. obj must not be null.
   */
  public boolean checkEqual(AssociationMemberEntity obj) {
    String obj_headPortrait = obj.getHeadPortrait();
    boolean flag = true;
    if (StringUtils.isEmpty(this.headPortrait)) {
      if (StringUtils.isEmpty(obj_headPortrait)) {
        flag = false;
      }

    } else if ((StringUtils.isEmpty(obj_headPortrait)) || (!this.headPortrait.equals(obj_headPortrait))) {
      flag = true;
    } else {
      flag = false;
    }
    return flag;
  }

  @Override
  public AssociationMemberEntity createEntity(Map<String, String> params) {
    // A null map leaves every field untouched and makes the method return null instead of this.
    if (params != null) {
      // Map keys are the same column names used in buildInsertSQL, read through the inherited
      // getInteger, getString and getLong helpers.
      setId(getInteger("id", params));
      this.main_id = getInteger("main_id", params);
      this.joinTime = getString("joinTime", params);
      this.mobile = getString("mobile", params);
      this.societyId =  getInteger("societyId", params);
      this.societyName = getString("societyName", params);
      this.userId = getString("userId", params);
      this.username = getString("username", params);
      this.sex = getString("sex", params);
      this.sexDesc = getString("sexDesc", params);
      this.headPortrait = getString("headPortrait", params);
      this.nickName = getString("nickName", params);
      this.groupId = getString("groupId", params);
      this.timestamp = getLong("timestamp", params);
    }
    return params == null ? null : this;
  }
  @Override
  public String getDataTable() {
    // Shared by the lookup query and the insert statement.
    return "db_dome_society_members";
  }
  public String getGroupId() {
    return this.groupId;
  }

  public String getHeadPortrait() {
    return this.headPortrait;
  }

  public String getJoinTime() {
    return this.joinTime;
  }

  public int getMain_id() {
    return this.main_id;
  }

  public int getMemberType() {
    return this.memberType;
  }

  public String getMobile() {
    return this.mobile;
  }

  public String getNickName() {
    return this.nickName;
  }

  public String getSex() {
    return this.sex;
  }

  public String getSexDesc() {
    return this.sexDesc;
  }

  public int getSocietyId() {
    return this.societyId;
  }

  public String getSocietyName() {
    return this.societyName;
  }

  public long getTimestamp() {
    return this.timestamp;
  }

  public String getUserId() {
    return this.userId;
  }

  public String getUsername() {
    return this.username;
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }

  public void setMemberType(int memberType) {
    this.memberType = memberType;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public void setSocietyId(int societyId) {
    this.societyId = societyId;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setUsername(String username) {
    this.username = username;
  }
}
