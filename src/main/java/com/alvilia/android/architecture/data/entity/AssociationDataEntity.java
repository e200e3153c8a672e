/*
 * Response wrapper carrying one AssociationEntity as its data payload, alongside the inherited
 * result code and message.
 */
package com.alvilia.android.architecture.data.entity;

/**
 * 协会数据实体
 */
public class AssociationDataEntity extends BaseResultEntity
{
  private AssociationEntity data;
  
  public AssociationEntity getData()
  {
    return data;
  }
  
  public void setData(AssociationEntity data)
  {
    this.data = data;
  }
}
