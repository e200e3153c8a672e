/*
 * Response wrapper whose data key holds one ClanListEntity page; the field is package-private.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

public class ClanRspEntity
extends BaseResultEntity
{
  @SerializedName("data")
  ClanListEntity data;

  public ClanListEntity getData() {
    return data;
  }

  public void setData(ClanListEntity data) {
    this.data = data;
  }
}
