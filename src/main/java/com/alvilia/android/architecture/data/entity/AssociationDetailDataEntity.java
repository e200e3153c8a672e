/*
 * Association detail that adds a list of AssociationAppEntity apps to AssociationEntity; getNum
 * just returns the inherited member count.
 */
package com.alvilia.android.architecture.data.entity;

import java.util.List;

/**
 * 协会详情
 */
public class AssociationDetailDataEntity
  extends AssociationEntity
{
  private List<AssociationAppEntity> apps;
  public List<AssociationAppEntity> getApps()
  {
    return apps;
  }
  public int getNum()
  {
    return getMemberCount();
  }
}
