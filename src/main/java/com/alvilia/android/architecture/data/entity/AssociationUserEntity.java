/*
 * Response wrapper carrying one AssociationEntity as its data payload with the inherited result
 * fields.
 */
package com.alvilia.android.architecture.data.entity;

public class AssociationUserEntity extends BaseResultEntity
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
