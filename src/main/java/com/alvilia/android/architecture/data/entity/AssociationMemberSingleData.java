/*
 * Response wrapper carrying a single AssociationMemberEntity as data; the field is
 * package-private, so classes in this package can reach it directly.
 */
package com.alvilia.android.architecture.data.entity;

/**
 * 协会成员信息
 */
public class AssociationMemberSingleData extends BaseResultEntity
{
  AssociationMemberEntity data;
  public AssociationMemberEntity getData()
  {
    return data;
  }
  
  public void setData(AssociationMemberEntity data)
  {
    this.data = data;
  }
  
}
