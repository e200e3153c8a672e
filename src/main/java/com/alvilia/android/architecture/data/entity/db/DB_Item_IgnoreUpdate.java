/*
 * Maps a row of db_dome_ignore_app between a string map and ContentValues. createEntity reads the
 * fields straight from the map. getInsertValue writes the same nine columns back under identical
 * names, so the two stay symmetric.
 */
package com.alvilia.android.architecture.data.entity.db;

import android.content.ContentValues;

import java.util.Map;

public class DB_Item_IgnoreUpdate {
    int id;
    String name;
    String serviceId;
    private String packageName;
    private String oldVersion;
    private String version;
    private String fileSize;
    String updateUrl;
    String updateTime;
    /**
     * Reads values directly with no defaults: a missing text key leaves its field null, and a
     * missing or non-numeric "id" makes Integer.parseInt throw NumberFormatException. A null map
     * skips every assignment and still returns this, whereas DB_Item_DownEntity returns null in
     * that case.
     */
    public DB_Item_IgnoreUpdate createEntity(Map<String, String> map){
        if (map != null){
            id = Integer.parseInt(map.get("id"));
            serviceId = map.get("serviceId");
            name = map.get("name");
            packageName = map.get("packageName");
            version = map.get("version");
            oldVersion = map.get("oldVersion");
            updateTime = map.get("updateTime");
            updateUrl = map.get("updateUrl");
            fileSize = map.get("fileSize");
        }
        return this;
    }

    public String getDataTable() {
        return "db_dome_ignore_app";
    }

    public String getFileSize() {
        return fileSize;
    }

    public int getId() {
        return id;
    }

    /**
     * Puts id along with the other eight fields, using the keys createEntity reads, so a stored
     * row reads back unchanged.
     */
    public ContentValues getInsertValue() {
        ContentValues values=new ContentValues();
        values.put("id", id);
        values.put("serviceId", serviceId);
        values.put("name", name);
        values.put("packageName", packageName);
        values.put("oldVersion", oldVersion);
        values.put("version", version);
        values.put("fileSize", fileSize);
        values.put("updateUrl", updateUrl);
        values.put("updateTime", updateTime);
        return values;
    }

    public String getName() {
        return name;
    }

    public String getOldVersion() {
        return oldVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setFileSize(String pFileSize) {
        fileSize = pFileSize;
    }

    public void setId(int pId) {
        id = pId;
    }

    public void setName(String pName) {
        name = pName;
    }

    public void setOldVersion(String pOldVersion) {
        oldVersion = pOldVersion;
    }

    public void setPackageName(String pPackageName) {
        packageName = pPackageName;
    }

    public void setServiceId(String pServiceId) {
        serviceId = pServiceId;
    }

    public void setUpdateTime(String pUpdateTime) {
        updateTime = pUpdateTime;
    }

    public void setUpdateUrl(String pUpdateUrl) {
        updateUrl = pUpdateUrl;
    }

    public void setVersion(String pVersion) {
        version = pVersion;
    }
}
