/*
 * One banner entry filled by Gson. Setters exist only for id, location, pic, referenceId and
 * status, while locationName, seq and statusDesc are stored without any accessor.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.SerializedName;

public class BannerItemEntity
{
  private String bannerDesc;
  private int bannerId;
  private String bannerName;
  /**
   * Filled from the JSON key returnIndex.
   */
  @SerializedName("returnIndex")
  private int combineIndex;
  /**
   * Filled from the JSON key exterLink.
   */
  @SerializedName("exterLink")
  private String extraLink;
  private int id;
  private int location;
  private String locationName;
  private String pic;
  private String referenceId;
  private int referenceType;
  private int seq;
  private int status;
  private String statusDesc;
  
  public String getBannerDesc()
  {
    return bannerDesc;
  }
  
  public int getBannerId()
  {
    return bannerId;
  }
  
  public String getBannerName()
  {
    return bannerName;
  }
  
  /**
   * Value of the returnIndex key, or 0 when that key was absent.
   */
  public int getCombineIndex()
  {
    return combineIndex;
  }
  
  public String getExtraLink()
  {
    return extraLink;
  }
  
  public int getId()
  {
    return id;
  }
  
  public int getLocation()
  {
    return location;
  }
  
  public String getPic()
  {
    return pic;
  }
  
  public String getReferenceId()
  {
    return referenceId;
  }
  
  public int getReferenceType()
  {
    return referenceType;
  }
  
  public int getStatus()
  {
    return status;
  }
  
  public void setId(int id)
  {
    this.id = id;
  }
  
  public void setLocation(int location)
  {
    this.location = location;
  }
  
  public void setPic(String pic)
  {
    this.pic = pic;
  }
  
  public void setReferenceId(String referenceId)
  {
    this.referenceId = referenceId;
  }
  
  public void setStatus(int status)
  {
    this.status = status;
  }
}
