/*
 * Holds one collected entry as Gson reads it: a reference id, a reference type and a nested object
 * taken from the JSON key "obj", all reached through plain getters and setters.
 */
package com.alvilia.android.architecture.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CollectionItemEntity {
    @Expose
    @SerializedName("referenceId")
    private String ReferenceId;
    @Expose
    @SerializedName("referenceType")
    private Integer ReferenceType;
    @Expose
    @SerializedName("obj")
    private CollectionItemAppEntity appEntity;


    public CollectionItemAppEntity getAppEntity() {
        return appEntity;
    }

    public String getReferenceId() {
        return ReferenceId;
    }

    public Integer getReferenceType() {
        return ReferenceType;
    }

    public void setAppEntity(CollectionItemAppEntity appEntity) {
        this.appEntity = appEntity;
    }

    public void setReferenceId(String referenceId) {
        ReferenceId = referenceId;
    }

    public void setReferenceType(Integer referenceType) {
        ReferenceType = referenceType;
    }
}
