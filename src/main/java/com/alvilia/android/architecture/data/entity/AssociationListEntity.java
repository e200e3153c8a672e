/*
 * Response wrapper whose data payload is a list of AssociationEntity; with no initializer, the
 * list is null when the response has no data key.
 */
package com.alvilia.android.architecture.data.entity;

import java.util.List;

/**
 * 协会列表
 */
public class AssociationListEntity extends BaseResultEntity
{
  private List<AssociationEntity> data;
  
  public List<AssociationEntity> getData()
  {
    return data;
  }
  
  public void setData(List<AssociationEntity> data)
  {
    this.data = data;
  }
}
