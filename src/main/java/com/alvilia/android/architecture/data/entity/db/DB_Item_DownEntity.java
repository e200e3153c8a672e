/*
 * Represents one downloaded application, both as Gson reads it from the network and as a row of
 * db_dome_applications. buildInsertSQL and buildInsertObj together form a parameterised insert,
 * createEntity reads a row map back into this instance, and the check-exist pair looks a row up by
 * id. Several columns differ from their field names: app_status is "status", downloadURL is
 * "downloadUrl", fileSize is "size", downloadedSize is "curSize", scoreCount is "score", logoUrl
 * is "iconUrl" and pkgFileSize is "trueFileSize". errorMessage is neither inserted nor read back.
 */
package com.alvilia.android.architecture.data.entity.db;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class DB_Item_DownEntity extends ADBBaseEntity {
    int app_id;
    int app_status;
    int collectionFlag;
    String createTime;
    /**
     * Gson fills this from the JSON key "introduction"; in the database it is the "description"
     * column.
     */
    @SerializedName("introduction")
    String description;
    String downloadPath;
    @SerializedName("appUrl")
    String downloadURL;
    /**
     * 下载大小
     */
    String downloadedSize;
    /**
     * 错误提示信息
     */
    String errorMessage;
    /**
     * 文件大小
     */
    String fileSize;
    @SerializedName("appIcon")
    String logoUrl;
    @SerializedName("appName")
    String name;
    /**
     * Byte size, stored in the database as text. It is -1 after createEntity when the trueFileSize
     * column is absent or empty.
     */
    long pkgFileSize;
    /**
     * 应用包名
     */
    String pkgName;
    int progress;
    String scoreCount;
    String serviceId;
    String updateTime;
    String versionCode;

    @Override
    public String buildCheckExist(){
        String sReturn = "select * from " + getDataTable() + " where id = ?";
        return sReturn;
    }
    @Override
    public String[] buildCheckExistObj(){
        // The int id is turned into a string for the query argument, so 7 becomes "7".
        String[] sReturn = new String[]{""+id};
        return sReturn;
    }
    @Override
    public Object[] buildInsertObj() {
        // The order must match the column list in buildInsertSQL one to one; both hold nineteen
        // entries. pkgFileSize is appended to an empty string so its column receives text, so 2048
        // becomes "2048".
        Object[] objArr = new Object[]{
                id,app_id,name,pkgName,app_status,createTime,updateTime,downloadURL,
                versionCode,progress,description,fileSize,downloadedSize,scoreCount,
                collectionFlag,logoUrl,serviceId,downloadPath,pkgFileSize+""
        };
        return objArr;
    }
    @Override
    public String buildInsertSQL(){
        // Nineteen columns and nineteen placeholders. Adding a column means extending this list,
        // its placeholders and buildInsertObj, each at the same position.
        String sReturn = "insert into " + getDataTable() + " (id,app_id,name,pkgName,status,createTime,updateTime,downloadUrl,versionCode,progress,description,size,curSize,score,collectionFlag,iconUrl,serviceId,downloadPath,trueFileSize) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        return sReturn;
    }

    /**
     * Overwrites this instance from a row map keyed by column name and returns it; a null map
     * leaves the fields untouched and returns null. Through the ADBBaseEntity helpers, missing
     * integer columns become 0 and missing text columns become null.
     */
    @Override
    public DB_Item_DownEntity createEntity(Map<String, String> map){
        DB_Item_DownEntity resultEntity = this;
        if (map != null){
            this.id = getInteger("id",map);
            this.app_id = getInteger("app_id",map);
            this.name = getString("name",map);
            this.serviceId = getString("serviceId",map);
            this.pkgName = getString("pkgName",map);
            this.app_status = getInteger("status",map);
            this.createTime = getString("createTime",map);
            this.updateTime = getString("updateTime",map);
            this.downloadURL = getString("downloadUrl",map);
            this.versionCode = getString("versionCode",map);
            this.progress = getInteger("progress",map);
            this.description = getString("description",map);
            this.fileSize = getString("size",map);
            this.downloadPath = getString("downloadPath",map);
            this.downloadedSize = getString("curSize",map);
            this.scoreCount = getString("score",map);
            this.collectionFlag = getInteger("collectionFlag",map);
            this.logoUrl = getString("iconUrl",map);
            // Parsed by hand so that an absent or empty value yields -1 rather than the 0 the
            // shared getLong would give; "2048" becomes 2048. Non-numeric text throws
            // NumberFormatException.
            String sTemp = getString("trueFileSize",map);
            if (sTemp != null && !sTemp.isEmpty()){
                pkgFileSize =  Long.parseLong(sTemp);
            }else {
                pkgFileSize = -1;
            }
        }else {
            resultEntity = null;
        }
        return resultEntity;
    }

    public int getCollectionFlag() {
        return collectionFlag;
    }

    public String getCreateTime() {
        return createTime;
    }

    @Override
    public String getDataTable() {
        return "db_dome_applications";
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    /**
     * Backed by app_status, which is stored in the "status" column.
     */
    public int getDownloadState() {
        return app_status;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getDownloadedSize() {
        return downloadedSize;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getIntroduction() {
        return description;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public long getPkgFileSize() {
        return pkgFileSize;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getProgress() {
        return progress;
    }

    public String getScoreCount() {
        return scoreCount;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setDownloadPath(String pDownloadPath) {
        downloadPath = pDownloadPath;
    }

    public void setDownloadState(int pDownloadState) {
        app_status = pDownloadState;
    }

    public void setDownloadURL(String pDownloadURL) {
        downloadURL = pDownloadURL;
    }

    public void setDownloadedSize(String pDownloadedSize) {
        downloadedSize = pDownloadedSize;
    }

    public void setErrorMessage(String pErrorMessage) {
        errorMessage = pErrorMessage;
    }

    public void setFileSize(String pFileSize) {
        fileSize = pFileSize;
    }

    public void setIntroduction(String pIntroduction) {
        description = pIntroduction;
    }

    public void setLogoUrl(String pLogoUrl) {
        logoUrl = pLogoUrl;
    }

    public void setName(String pName) {
        name = pName;
    }

    public void setPkgFileSize(long pPkgFileSize) {
        pkgFileSize = pPkgFileSize;
    }

    public void setPkgName(String pPkgName) {
        pkgName = pPkgName;
    }

    public void setProgress(int pProgress) {
        progress = pProgress;
    }

    public void setServiceId(String pServiceId) {
        serviceId = pServiceId;
    }

    public void setUpdateTime(String pUpdateTime) {
        updateTime = pUpdateTime;
    }

    public void setVersionCode(String pVersionCode) {
        versionCode = pVersionCode;
    }
}
