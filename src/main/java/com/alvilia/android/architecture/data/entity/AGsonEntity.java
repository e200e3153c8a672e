/*
 * Abstract base whose toString renders the concrete subclass as JSON with a Gson instance created
 * per object, unless the isGsonOpen switch has been turned off.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.Gson;

/**
 * Gson数据处理实体类
 * 
 */
public abstract class AGsonEntity
{
  private boolean isGsonOpen = true;
  private final Gson gson = new Gson();
  
  protected AGsonEntity()
  {
  }
  
  /**
   * 获取Gson开关状态
   * @return 开关状态
   */
  public boolean isGsonOpen()
  {
    return isGsonOpen;
  }
  
  /**
   * 设置Gson开启关闭
   *
   * @param isGsonOpen 是否开启
   */
  public void setGsonOpen(boolean isGsonOpen)
  {
    this.isGsonOpen = isGsonOpen;
  }
  
  @Override
  public String toString()
  {
    String jsonStr = gson.toJson(this);
    // With the switch off, the default Object form (class name and hash) is returned instead of
    // the JSON text.
    return !isGsonOpen ? super.toString() : jsonStr;
  }
}
