/*
 * Response wrapper whose data payload is an AssociationDetailDataEntity, alongside the inherited
 * result code and message.
 */
package com.alvilia.android.architecture.data.entity;

/**
 * 协会详情
 */
public class AssociationDetailEntity extends BaseResultEntity
{
  private AssociationDetailDataEntity data;
  public AssociationDetailDataEntity getData()
  {
    return data;
  }
  public void setData(AssociationDetailDataEntity data)
  {
    this.data = data;
  }
  
}
