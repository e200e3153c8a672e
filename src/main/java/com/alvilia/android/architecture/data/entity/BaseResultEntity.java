/*
 * Result fields shared by the response wrappers, read from responseCode and errorMsg; success
 * means code 1000.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

public class BaseResultEntity
{
  @SerializedName("responseCode")
  private int code;
  @SerializedName("errorMsg")
  private String msg;
  
  public int getCode()
  {
    return code;
  }
  
  public String getFailure()
  {
    // Empty on success; for example code 500 with a null message gives Connect Failed
    // Code[500],Msg[null].
    return isSuccess() ? "" : String.format("Connect Failed Code[%s],Msg[%s]", getCode(), getMsg());
  }
  
  public String getMsg()
  {
    return msg;
  }
  
  public boolean isSuccess()
  {
    return code == 1000;
  }
}
