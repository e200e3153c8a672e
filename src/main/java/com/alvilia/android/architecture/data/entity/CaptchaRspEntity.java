/*
 * Response wrapper whose data key holds a CaptchaEntity, alongside the inherited result code and
 * message.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 验证码获取
 */
public class CaptchaRspEntity
extends BaseResultEntity
{
  @SerializedName("data")
  private CaptchaEntity data;

  public CaptchaEntity getData() {
    return data;
  }

  public void setData(CaptchaEntity data) {
    this.data = data;
  }
}
