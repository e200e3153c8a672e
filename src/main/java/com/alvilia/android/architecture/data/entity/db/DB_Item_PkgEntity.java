/*
 * Maps one package record to db_dome_app_package through the ADBBaseEntity contract.
 * buildInsertSQL and buildInsertObj give an eleven-column parameterised insert, createEntity fills
 * this instance from a row map, and the check-exist pair looks a row up by the inherited id.
 * Unlike DB_Item_DownEntity, every column here has the same name as its field.
 */
package com.alvilia.android.architecture.data.entity.db;

import java.util.Map;

public class DB_Item_PkgEntity extends ADBBaseEntity{
    int actionFlag;
    String description;
    String downloadPath;
    String fileSize;
    String imageUrl;
    String name;
    String pkgName;
    String score;
    String serviceId;
    String version;
    @Override
    public String buildCheckExist(){
        String sReturn = "select * from " + getDataTable() + " where id = ?";
        return sReturn;
    }
    @Override
    public String[] buildCheckExistObj(){
        // Converts the int id to text for the query argument, so 12 becomes "12".
        String[] sReturn = new String[]{""+id};
        return sReturn;
    }
    @Override
    public Object[] buildInsertObj() {
        // Same order as the column list in buildInsertSQL, with eleven values for eleven
        // placeholders, so the two must change together.
        Object[] objArr = new Object[]{
                id,serviceId,name,description,score,fileSize,imageUrl,version,actionFlag,downloadPath,pkgName
        };
        return objArr;
    }
    @Override
    public String buildInsertSQL(){
        // The column order here fixes the order that buildInsertObj must follow.
        String sReturn = "insert into " + getDataTable() + " (id,serviceId,name,description,score,fileSize,imageUrl,version,actionFlag,downloadPath,pkgName) values (?,?,?,?,?,?,?,?,?,?,?)";
        return sReturn;
    }

    /**
     * Overwrites fields from the row map and returns this; a null map leaves every field as it was
     * and still returns this rather than null. Missing integer columns read as 0 and missing text
     * as null. Non-numeric id or actionFlag text throws NumberFormatException.
     */
    @Override
    public DB_Item_PkgEntity createEntity(Map<String, String> map){
        if (map != null){
            this.id = getInteger("id",map);
            this.serviceId = getString("serviceId",map);
            this.name = getString("name",map);
            this.description = getString("description",map);
            this.fileSize = getString("fileSize",map);
            this.score = getString("score",map);
            this.imageUrl = getString("imageUrl",map);
            this.downloadPath = getString("downloadPath",map);
            this.version = getString("version",map);
            this.pkgName = getString("pkgName",map);
            this.actionFlag = getInteger("actionFlag",map);
        }
        return this;
    }

    public int getActionFlag() {
        return actionFlag;
    }

    @Override
    public String getDataTable() {
        return "db_dome_app_package";
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getScore() {
        return score;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getVersion() {
        return version;
    }

    public void setActionFlag(int pActionFlag) {
        actionFlag = pActionFlag;
    }

    public void setDescription(String pDescription) {
        description = pDescription;
    }

    public void setDownloadPath(String pDownloadPath) {
        downloadPath = pDownloadPath;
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

    public void setPkgName(String pPkgName) {
        pkgName = pPkgName;
    }

    public void setScore(String pScore) {
        score = pScore;
    }

    public void setServiceId(String pServiceId) {
        serviceId = pServiceId;
    }

    public void setVersion(String pVersion) {
        version = pVersion;
    }
}
