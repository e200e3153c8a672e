/*
 * Paged list of associations read from the pagedList key into a LinkedList; getEventList hands out
 * that same collection, and there is no setter.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Collection;
import java.util.LinkedList;

/**
 * 战队列表接口
 */
public class ClanListEntity extends PageBaseResultEntity
{
  @SerializedName("pagedList")
  private Collection<AssociationEntity> eventItemEntities = new LinkedList<AssociationEntity>();
  
  public Collection<AssociationEntity> getEventList()
  {
    return eventItemEntities;
  }
}
