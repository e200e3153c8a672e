/*
 * Response wrapper whose data payload is an AssociationMemberDataEntity, alongside the inherited
 * result code and message.
 */
package com.alvilia.android.architecture.data.entity;

/**
 * 协会成员列表
 */
public class AssociationMemberListEntity extends BaseResultEntity
{
  private AssociationMemberDataEntity data;
  
  public AssociationMemberDataEntity getData()
  {
    return data;
  }
  
  public void setData(AssociationMemberDataEntity data)
  {
    this.data = data;
  }
  
}
