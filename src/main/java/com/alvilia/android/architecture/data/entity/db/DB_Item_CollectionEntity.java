/*
 * Maps one row of db_dome_collections to and from memory without extending ADBBaseEntity. Rows
 * arrive as Map<String, Object>, so the pic column can come in as a byte array. createEntity fills
 * the fields from a row map, and getInsertValue writes them back as ContentValues under the same
 * column names. buildCheckExist and buildCheckExistObj together form a parameterised lookup by
 * referenceId, which serves as the key since there is no id field.
 */
package com.alvilia.android.architecture.data.entity.db;

import android.content.ContentValues;

import java.util.Map;

public class DB_Item_CollectionEntity {
    int actionType;
    String collectionTime;
    String description;
    String eventTime;
    String fileSize;
    String imageUrl;
    String name;
    byte[] pic;
    String referenceId;
    int referenceType;
    String score;
    String version;

    /**
     * Selects by referenceId through a ? placeholder. buildCheckExistObj supplies the matching
     * one-element argument array, so the two must be used together.
     */
    public String buildCheckExist(){
        String sReturn = "select * from " + getDataTable() + " where referenceId = ?";
        return sReturn;
    }
    public String[] buildCheckExistObj(){
        String[] sReturn = new String[]{referenceId};
        return sReturn;
    }

    /**
     * Overwrites this instance's fields and returns it, or returns null for a null map. Each value
     * must have the type its helper casts to: String for text and integer columns, byte[] for pic,
     * or a ClassCastException is thrown. Missing keys give null text, 0 for integers and an empty
     * byte array for pic.
     */
    public DB_Item_CollectionEntity createEntity(Map<String, Object> map){
        DB_Item_CollectionEntity resultEntity=this;
        if ( map != null){
            referenceId = getString("referenceId",map);
            referenceType = getInteger("referenceType",map);
            name = getString("name",map);
            description = getString("description",map);
            pic = getBytes("pic",map);
            actionType = getInteger("actionType",map);
            collectionTime = getString("collectionTime",map);
            score = getString("score",map);
            fileSize = getString("fileSize",map);
            version = getString("version",map);
            imageUrl = getString("imageUrl",map);
            eventTime = getString("eventTime",map);
        }else {
            resultEntity = null;
        }
        return resultEntity;
    }
    public int getActionType() {
        return actionType;
    }
    /**
     * Starts from an empty array so a missing key yields an empty array rather than null; a key
     * that is present with a null value still returns null.
     */
    public byte[] getBytes(String key, Map<String, Object> map){
        byte[] bReturn = new byte[0];
        if (map.containsKey(key)){
            bReturn = (byte[]) map.get(key);
        }
        return bReturn;
    }
    public String getCollectionTime() {
        return collectionTime;
    }

    public String getDataTable() {
        return "db_dome_collections";
    }

    public String getDescription() {
        return description;
    }

    public String getEventTime() {
        return eventTime;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Uses the same column keys that createEntity reads, so writing a row and reading it back
     * restores every field.
     */
    public ContentValues getInsertValue() {
        ContentValues values=new ContentValues();
        values.put("referenceId",this.referenceId);
        values.put("referenceType",this.referenceType);
        values.put("name",this.name);
        values.put("description",this.description);
        values.put("pic",this.pic);
        values.put("collectionTime",this.collectionTime);
        values.put("score",this.score);
        values.put("fileSize",this.fileSize);
        values.put("version",this.version);
        values.put("imageUrl",this.imageUrl);
        values.put("actionType",this.actionType);
        values.put("eventTime",this.eventTime);
        return values;
    }

    public int getInteger(String key, Map<String, Object> map){
        return getInteger(key,map,0);
    }
    /**
     * The value is cast to String before parsing, so "3" gives 3. An empty or null value keeps
     * def, and a non-numeric one throws NumberFormatException.
     */
    public int getInteger(String key, Map<String, Object> map, int def){
        int iReturn = def;
        if (map.containsKey(key)){
            String sTemp = (String) map.get(key);
            if (sTemp != null && !sTemp.isEmpty()){
                iReturn = Integer.parseInt(sTemp);
            }
        }
        return iReturn;
    }

    public String getName() {
        return name;
    }

    public byte[] getPic() {
        return pic;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public int getReferenceType() {
        return referenceType;
    }

    public String getScore() {
        return score;
    }

    public String getString(String key, Map<String, Object> map){
        return getString(key,map,null);
    }
    /**
     * A key that is present with a null value returns null rather than def; a value that is not a
     * String throws ClassCastException.
     */
    public String getString(String key, Map<String, Object> map, String def){
        String sReturn = def;
        if (map.containsKey(key)){
            sReturn = (String) map.get(key);
        }
        return sReturn;
    }

    public String getVersion() {
        return version;
    }

    public void setActionType(int pActionType) {
        actionType = pActionType;
    }

    public void setCollectionTime(String pCollectionTime) {
        collectionTime = pCollectionTime;
    }

    public void setDescription(String pDescription) {
        description = pDescription;
    }

    public void setEventTime(String pEventTime) {
        eventTime = pEventTime;
    }

    public void setFileSize(String pFileSize) {
        fileSize = pFileSize;
    }

    public void setImageUrl(String pImageUrl) {
        imageUrl = pImageUrl;
    }

    public void setName(String pName) {
        name = pName;
    }

    public void setPic(byte[] pPic) {
        pic = pPic;
    }

    public void setReferenceId(String pReferenceId) {
        referenceId = pReferenceId;
    }

    public void setReferenceType(int pReferenceType) {
        this.referenceType = pReferenceType;
    }

    public void setScore(String pScore) {
        score = pScore;
    }

    public void setVersion(String pVersion) {
        version = pVersion;
    }
}
