/*
 * Response wrapper carrying one ClanGuideEntity as its data payload with the inherited result
 * fields.
 */
package com.alvilia.android.architecture.data.entity;

public class ClanGuideDataEntity extends BaseResultEntity
{
  private ClanGuideEntity data;
  
  public ClanGuideEntity getData()
  {
    return data;
  }
  
  public void setData(ClanGuideEntity data)
  {
    this.data = data;
  }
}
