package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 子分类
 */
public class CategorySubEntity {
    /**
     * A second-level category. Its subList is untyped, so Gson fills it with generic maps, lists,
     * strings and numbers rather than entities.
     */
    @SerializedName("delFlag")
    @Expose
    private int delFlag;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("level")
    @Expose
    private int level;
    @SerializedName("typeAttrCode")
    @Expose
    private String typeAttrCode;
    @SerializedName("typeAttrName")
    @Expose
    private String typeAttrName;
    @SerializedName("typeAttrParentCode")
    @Expose
    private String typeAttrParentCode;
    @SerializedName("subList")
    @Expose
    private List<Object> subList = new ArrayList<Object>();

    /**
     * @return The delFlag
     */
    public int getDelFlag() {
        return delFlag;
    }

    /**
     * @param delFlag The delFlag
     */
    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    /**
     * @return The id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return The level
     */
    public int getLevel() {
        return level;
    }

    /**
     * @param level The level
     */
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * @return The typeAttrCode
     */
    public String getTypeAttrCode() {
        return typeAttrCode;
    }

    /**
     * @param typeAttrCode The typeAttrCode
     */
    public void setTypeAttrCode(String typeAttrCode) {
        this.typeAttrCode = typeAttrCode;
    }

    /**
     * @return The typeAttrName
     */
    public String getTypeAttrName() {
        return typeAttrName;
    }

    /**
     * @param typeAttrName The typeAttrName
     */
    public void setTypeAttrName(String typeAttrName) {
        this.typeAttrName = typeAttrName;
    }

    /**
     * @return The typeAttrParentCode
     */
    public String getTypeAttrParentCode() {
        return typeAttrParentCode;
    }

    /**
     * @param typeAttrParentCode The typeAttrParentCode
     */
    public void setTypeAttrParentCode(String typeAttrParentCode) {
        this.typeAttrParentCode = typeAttrParentCode;
    }

    /**
     * @return The subList
     */
    public List<Object> getSubList() {
        return subList;
    }

    /**
     * @param subList The subList
     */
    public void setSubList(List<Object> subList) {
        this.subList = subList;
    }
}
