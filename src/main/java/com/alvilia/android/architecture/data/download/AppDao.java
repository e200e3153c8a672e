/*
 * Data-access object for the app store database, reached only through the injected DatabaseHelper:
 * it builds SQL against the applications, collections, ignore, package and society member tables,
 * binds arguments, and turns result maps into entity objects through each entity's createEntity.
 * Generic entities are saved by deleting any row with the same id and inserting anew, under a lock
 * on the AppDao class shared with findDownById. Collections are upserted instead, inserting when
 * absent and otherwise changing only actionType. Members go through the generic save after a
 * lookup decides whether they need writing.
 */
package com.alvilia.android.architecture.data.download;

import com.alvilia.android.architecture.data.database.DatabaseHelper;
import com.alvilia.android.architecture.data.entity.AssociationMemberEntity;
import com.alvilia.android.architecture.data.entity.CollectionItemEntity;
import com.alvilia.android.architecture.data.entity.db.ADBBaseEntity;
import com.alvilia.android.architecture.data.entity.db.DB_Item_CollectionEntity;
import com.alvilia.android.architecture.data.entity.db.DB_Item_DownEntity;
import com.alvilia.android.architecture.data.entity.db.DB_Item_IgnoreUpdate;
import com.alvilia.android.architecture.domain.reader.StringUtils;
import com.alvilia.androidtools.helper.AppLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppDao {

    /**
     * Every read uses the helper's readable database and every write its writable one, through the
     * convenience overloads.
     */
    private DatabaseHelper database;

    @Inject
    public AppDao(DatabaseHelper database) {
        this.database = database;
    }

    private DB_Item_DownEntity toDownEntity(Map<String, String> map) {
        return new DB_Item_DownEntity().createEntity(map);
    }

    public DB_Item_DownEntity findDownById(int id) {
        // %1s is a string conversion with minimum width one, so the table name is inserted
        // unchanged; the same pattern recurs below.
        String sql = String.format("select * from %1s where id = ?", "db_dome_applications");
        // The int id is bound as text.
        // Read under save's lock, so a row that is being saved is never read as missing.
        synchronized (AppDao.class) {
            Map<String, String> row = database.queryForRow(sql, new String[]{id + ""});
            return toDownEntity(row);
        }
    }

    /**
     * If several rows share a package name, only the first row the query returns is converted.
     */
    DB_Item_DownEntity findDownByPkgName(String pkgName) {
        String sql = String.format("select * from %1s where pkgName = ?", "db_dome_applications");
        Map<String, String> row = database.queryForRow(sql, new String[]{pkgName});
        return toDownEntity(row);
    }

    public Collection<DB_Item_DownEntity> listDownEntities() {
        String sql = String.format("select * from %1s ", "db_dome_applications");
        List<Map<String, String>> list = database.queryForList(sql, new String[]{});
        return toDownEntities(list);
    }

    /**
     * No existence check is made: an unknown id simply updates no rows.
     */
    public void updateStatus(int id, int status) {
        String sql = String.format("update %1s set status = ? where id = ?", "db_dome_applications");
        database.execute(sql, new Object[]{status, id});
    }

    /**
     * The entity supplies both the check query and its arguments; any returned row counts as
     * present.
     */
    private boolean existsInDb(ADBBaseEntity entity) {
        String sql = entity.buildCheckExist();
        String[] selectionArgs = entity.buildCheckExistObj();
        List<Map<String, String>> exist = database.queryForList(sql, selectionArgs);
        return exist != null && exist.size() != 0;
    }

    private Collection<DB_Item_DownEntity> toDownEntities(List<Map<String, String>> list) {
        Collection<DB_Item_DownEntity> result = new LinkedList<>();
        for (Map<String, String> row : list) {
            DB_Item_DownEntity historyEntity = new DB_Item_DownEntity().createEntity(row);
            result.add(historyEntity);
        }
        return result;

    }

    /**
     * Checks first that the id exists; when it does not, the call only logs and returns, so the
     * progress is not written anywhere.
     */
    void updateProgress(int id, int state, int progress, String curSize) {
        String findSql = String.format("select id from %1s where id = ?", "db_dome_applications");
        List<String> list = database.queryForStrings(findSql, new String[]{id + ""});
        if (list == null || list.size() == 0) {
            AppLogger.error("Vantor", "updateDownEntityByTask() is NULL: " +
                    "id = [" + id + "], status = [" + state + "], progress = [" + progress + "], curSize = [" + curSize + "]");
            return;
        }
        String updateSql = String.format("update %1s set status = ? , progress = ? , curSize = ?  where id = ?", "db_dome_applications");
        database.execute(updateSql, new Object[]{state, progress, curSize, id});
    }


    public void updateDownState(int appId, int state, String pkgName) {
        String findSql = String.format("update %1s set status = ? , progress = ? , curSize = ? ,  pkgName = ? , downloadPath = ?  where id = ?", "db_dome_applications");
        // For state S and package P the row becomes status S, progress 0, curSize -1, pkgName P
        // and an empty downloadPath.
        database.execute(findSql, new Object[]{state, 0, -1, pkgName, "", appId});
    }

    /**
     * Replaces rather than updates. An existing row is first deleted by id, and then the entity's
     * insert statement runs; one save at a time, as the download and repository threads each
     * hold their own AppDao.
     */
    public void save(ADBBaseEntity entity) {
        synchronized (AppDao.class) {
            if (existsInDb(entity)) {
                deleteEntity(entity);
            }
            String sql = entity.buildInsertSQL();
            Object[] bindArgs = entity.buildInsertObj();
            database.execute(sql, bindArgs);
        }
    }

    private void deleteEntity(ADBBaseEntity entity) {
        String sql = "delete from " + entity.getDataTable() + " where id = " + entity.getId();
        database.execute(sql);
    }

    /**
     * Overwrites nine columns of the row with this id from the entity; the bind array must match
     * the placeholders one for one, so a column added to the SQL needs its value at the same
     * position.
     */
    void updateDownEntity(DB_Item_DownEntity downEntity) {
        String sql = String.format("update %1s set" +
                        " status = ? , progress = ? , curSize = ? , " +
                        " pkgName = ? , downloadPath = ? , versionCode = ? , size = ? , downloadUrl = ? , trueFileSize = ?" +
                        "  where id = ?",
                "db_dome_applications");
        database.execute(sql,
                new Object[]{
                        downEntity.getDownloadState(),
                        downEntity.getProgress(),
                        downEntity.getDownloadedSize(),
                        downEntity.getPkgName(),
                        downEntity.getDownloadPath(),
                        downEntity.getVersionCode(),
                        downEntity.getFileSize(),
                        downEntity.getDownloadURL(),
                        downEntity.getPkgFileSize(),
                        downEntity.getId()
                });
    }

    public void insertIgnoreUpdate(DB_Item_IgnoreUpdate entity) {
        // The boolean from insert is discarded, so a failed insert gives no signal to the caller.
        database.insert(entity.getDataTable(), null, entity.getInsertValue());
    }

    /**
     * Delegates directly; an unknown referenceId updates no rows.
     */
    public void updateCollectionAction(String refereneeId, int actionType) {
        updateCollectionActionType(refereneeId, actionType);
    }

    /**
     * When a row already exists only actionType is changed, matched by refereneeId; the entity's
     * other fields are not written.
     */
    public void saveCollection(String refereneeId, DB_Item_CollectionEntity entity) {
        if (!collectionExists(entity)) {
            database.insert(entity.getDataTable(), null, entity.getInsertValue());
        } else {
            updateCollectionActionType(refereneeId, entity.getActionType());
        }
    }

    private boolean collectionExists(DB_Item_CollectionEntity entity) {
        String sql = entity.buildCheckExist();
        String[] bindArgs = entity.buildCheckExistObj();
        // Only whether any row comes back matters, so the blob handling of the query has no effect
        // on the result.
        List<Map<String, Object>> exist = database.queryForListWithBlobs(sql, bindArgs);
        return exist != null && exist.size() != 0;
    }

    private void updateCollectionActionType(String refereneeId, int actionType) {
        String sql = String.format("update  %1s set actionType = ? where referenceId = ?",
                "db_dome_collections");
        // actionType is passed as its decimal text.
        database.execute(sql, new String[]{actionType + "", refereneeId});
    }

    public void updateMemberTimestamp(String groupId, String userId, long timestamp) {
        String sql = String.format("update %1s set " + " timestamp = ? " + "where userId = ? and groupId = ?",
                "db_dome_society_members");
        // The long timestamp is bound as its decimal text.
        database.execute(sql, new String[]{timestamp + "", userId, groupId});
    }

    public void updateMember(String groupId, String userId, String headPortrait, String nickName, long timestamp) {
        String sql = String.format("update %1s set "
                        + "headPortrait = ? ," + "nickName = ?, "
                        + "timestamp = ? "
                        + "where userId = ? and groupId = ?",
                "db_dome_society_members");
        database.execute(sql,
                new String[]{headPortrait, nickName, timestamp + "", userId, groupId});
    }

    /**
     * Null lists, null members and members for which StringUtils.isEmpty holds on group id or user
     * id are skipped. A member with no stored row gets the current time as timestamp and is saved;
     * an existing one is saved again with a new timestamp only when checkEqual returns true,
     * otherwise it is left as stored.
     */
    public void saveMembers(String groupId, List<AssociationMemberEntity> members) {
        if (members == null) {
            return;
        }
        for (AssociationMemberEntity member : members) {
            if (member == null) {
                continue;
            }
            if (StringUtils.isEmpty(member.getGroupId()) || StringUtils.isEmpty(member.getUserId())) {
                continue;
            }

            AssociationMemberEntity localMember = findAssociationMember(groupId, member.getUserId());
            if (localMember == null) {
                member.setTimestamp(System.currentTimeMillis());
                // save replaces by id, so re-saving rewrites the whole row.
                save(member);
                continue;
            }
            if (localMember.checkEqual(member)) {
                member.setTimestamp(System.currentTimeMillis());
                save(member);
            }
        }
    }

    /**
     * Each item becomes a collection entity keyed by its referenceId; when the item has no app
     * entity, only referenceId and referenceType are set before saveCollection runs.
     */
    public void saveCollections(List<CollectionItemEntity> datas) {
        if (datas == null || datas.isEmpty())
            return;
        for (CollectionItemEntity data : datas) {
            DB_Item_CollectionEntity collectionEntity = new DB_Item_CollectionEntity();
            collectionEntity.setReferenceId(data.getReferenceId());
            if(data.getAppEntity() != null) {
                collectionEntity.setName(data.getAppEntity().getAppName());
                collectionEntity.setImageUrl(data.getAppEntity().getAppIcon());
                collectionEntity.setEventTime(data.getAppEntity().getCreateTime());
                collectionEntity.setActionType(data.getAppEntity().getActionType());
                collectionEntity.setFileSize(data.getAppEntity().getAppApkSize());
                collectionEntity.setScore(data.getAppEntity().getScore());
                collectionEntity.setDescription(data.getAppEntity().getIntroduction());
                collectionEntity.setCollectionTime(data.getAppEntity().getUpdateTime());
            }
            collectionEntity.setReferenceType(data.getReferenceType());
            saveCollection(data.getReferenceId(), collectionEntity);
        }
    }

    /**
     * A null id returns null without a query; otherwise the first matching row, or null when none
     * matches, is handed to createEntity.
     */
    public DB_Item_CollectionEntity findCollection(String id) {
        if (id == null) return null;
        String sql = String.format("select * from %1s where referenceId = ?", "db_dome_collections");
        Map<String, Object> history = database.queryForRowWithBlobs(sql, new String[]{id});
        DB_Item_CollectionEntity result = toCollectionEntity(history);

        return result;
    }


    private DB_Item_CollectionEntity toCollectionEntity(Map<String, Object> map) {
        return new DB_Item_CollectionEntity().createEntity(map);
    }

    private Collection<DB_Item_CollectionEntity> toCollectionEntities(List<Map<String, Object>> list) {
        Collection<DB_Item_CollectionEntity> result = new LinkedList<>();
        for (Map<String, Object> row : list) {
            DB_Item_CollectionEntity historyEntity = toCollectionEntity(row);
            result.add(historyEntity);
        }
        return result;
    }

    /**
     * When StringUtils.isEmpty holds for either id, null is returned without a query; otherwise
     * queryForRow's result, null when no row matches, is passed to createEntity.
     */
    public AssociationMemberEntity findAssociationMember(String groupId, String userId) {
        if (StringUtils.isEmpty(groupId) || StringUtils.isEmpty(userId)) {
            return null;
        }
        String sql = String.format("select * from %1s where groupId = ? and userId = ?", "db_dome_society_members");
        Map<String, String> row = database.queryForRow(sql, new String[]{groupId, userId});
        return new AssociationMemberEntity().createEntity(row);
    }

    public void clearCollections() {
        // Deletes every row in the collections table; this format uses %s with the default locale,
        // which gives the same text for a table name.
        String sql = String.format(Locale.getDefault(), "delete from %s", "db_dome_collections");
        database.execute(sql);
    }

    void deleteDownEntity(int nDownloadId) {
        String sql = String.format("delete from %1s where id = ?", "db_dome_applications");
        database.execute(sql, new Object[]{nDownloadId});
    }

    /**
     * Runs one separate delete per id with no surrounding transaction, so a failure partway leaves
     * earlier deletes applied; a null list or a null element throws.
     */
    public void deletePackages(List<Integer> serviceIds) {
        for (Integer serviceId : serviceIds) {
            deletePackage(serviceId);
        }
    }

    private void deletePackage(int serviceId) {
        String sql = String.format("delete from %1s where serviceId = ?", "db_dome_app_package");
        database.execute(sql, new String[]{serviceId + ""});
    }

    /**
     * Matches on the id column of the ignore table, while isIgnored matches serviceId.
     */
    public DB_Item_IgnoreUpdate findIgnoreUpdate(int serviceId) {
        String sql = String.format("select * from %1s where id = ?", "db_dome_ignore_app");
        Map<String, String> row = database.queryForRow(sql, new String[]{serviceId + ""});
        return new DB_Item_IgnoreUpdate().createEntity(row);
    }

    public Collection<DB_Item_CollectionEntity> listPendingCollections() {
        // Rows whose actionType is 0 or 1 are selected; the values are bound as the strings "0"
        // and "1".
        String sql = String.format("select * from %1s where actionType = ? or actionType = ?",
                "db_dome_collections");
        List<Map<String, Object>> data = database.queryForListWithBlobs(sql, new String[]{"0", "1"});
        return toCollectionEntities(data);
    }


    public boolean isIgnored(String serviceId) {
        String sql = String.format("select * from %1s where serviceId = ?", "db_dome_ignore_app");
        List<Map<String, String>> data = database.queryForList(sql, new String[]{serviceId});
        return data != null && data.size() != 0;
    }

    public Collection<DB_Item_CollectionEntity> listCollectionSummaries() {
        // Selects only four columns, so the entities are built from maps holding just actionType,
        // referenceId, referenceType and collectionTime.
        String sql = String.format("select actionType, referenceId, referenceType, collectionTime from %1s",
                "db_dome_collections");
        List<Map<String, Object>> data = database.queryForListWithBlobs(sql, new String[]{});
        return toCollectionEntities(data);
    }

    public void deleteIgnoreUpdate(int id) {
        String sql = String.format("delete from %1s where id = ?", "db_dome_ignore_app");
        // The id is bound as an Integer through the Object[] overload.
        database.execute(sql, new Integer[]{id});
    }

    public boolean hasPendingDownloads() {
        // Returns true when at least one applications row has status 2; the rows are converted
        // only to be counted.
        String sql = String.format("select Id from %1s where status = 2", "db_dome_applications");
        List<Map<String, Object>> data = database.queryForListWithBlobs(sql, new String[]{});
        return toCollectionEntities(data).size() != 0;
    }

    public Collection<DB_Item_IgnoreUpdate> listIgnoreUpdates() {
        String sql = String.format("select * from %1s", "db_dome_ignore_app");
        // Passes null for the arguments, which rawQuery accepts when the SQL has no placeholders;
        // the list is sized to the row count up front.
        List<Map<String, String>> data = database.queryForList(sql, null);
        List<DB_Item_IgnoreUpdate> collection = new ArrayList<>(data.size());
        for (Map<String, String> row : data) {
            DB_Item_IgnoreUpdate entity = new DB_Item_IgnoreUpdate().createEntity(row);
            collection.add(entity);
        }
        return collection;
    }
}
