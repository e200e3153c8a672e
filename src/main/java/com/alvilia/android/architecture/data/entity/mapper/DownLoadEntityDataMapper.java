package com.alvilia.android.architecture.data.entity.mapper;

import com.alvilia.android.architecture.data.entity.AssociationMemberEntity;
import com.alvilia.android.architecture.data.entity.db.DB_Item_CollectionEntity;
import com.alvilia.android.architecture.data.entity.db.DB_Item_DownEntity;
import com.alvilia.android.architecture.data.entity.db.DB_Item_PkgEntity;
import com.alvilia.android.architecture.domain.DownloadRecord;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.DownloadTaskDto;
import com.alvilia.android.architecture.domain.MediaItem;
import com.alvilia.android.architecture.domain.params.ChapterInfo;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Mapper class used to transform between Domain and Data model representations.
 */
@Singleton
public class DownLoadEntityDataMapper {

    /**
     * Converts between download, package and collection database entities and domain objects.
     * Single-item methods with a null check return null for null input; the others dereference
     * their argument directly.
     */
    @Inject
    public DownLoadEntityDataMapper() {
    }

    /**
     * Entity fields go to differently named setters: actionType to priority, referenceId to
     * fileName, referenceType to state, name to url, pic to data, score to progress, fileSize to
     * author, imageUrl to title, version to source, eventTime to note.
     */
    public DownloadRecord collectionTransform(DB_Item_CollectionEntity entity) {
        DownloadRecord collection = null;
        if (entity != null) {
            collection = new DownloadRecord();
            collection.setPriority(entity.getActionType());
            collection.setFileName(entity.getReferenceId());
            collection.setState(entity.getReferenceType());
            collection.setUrl(entity.getName());
            collection.setLink(entity.getDescription());
            collection.setData(entity.getPic());
            collection.setCreatedAt(entity.getCollectionTime());
            collection.setProgress(entity.getScore());
            collection.setAuthor(entity.getFileSize());
            collection.setTitle(entity.getImageUrl());
            collection.setSource(entity.getVersion());
            collection.setLink(entity.getDescription());
            collection.setNote(entity.getEventTime());
        }
        return collection;
    }

    /**
     * Always returns a list, empty for null or empty input. Null rows become null records.
     */
    public Collection<DownloadRecord> collectionTransform(Collection<DB_Item_CollectionEntity> collectionCollection) {
        Collection<DownloadRecord> collectionList = new LinkedList<>();

        if (collectionCollection != null && !collectionCollection.isEmpty()) {
            for (DB_Item_CollectionEntity entity : collectionCollection) {
                collectionList.add(collectionTransform(entity));
            }
        }

        return collectionList;
    }

    /**
     * Requires a non-null downloadItem. id goes to errorMessage, versionCode to localPath,
     * progress to markOrder, serviceId to errorCode, pkgName to stateText, fileSize to mark, and
     * downloadPath to fileName.
     */
    public DownloadTaskDto itemDtoToTaskDTO(DownloadTask downloadItem) {
        DownloadTaskDto taskDto = new DownloadTaskDto();
        taskDto.setErrorMessage(downloadItem.getId());
        taskDto.setName(downloadItem.getName());
        taskDto.setLocalPath(downloadItem.getVersionCode());
        taskDto.setMarkOrder(downloadItem.getProgress());
        taskDto.setErrorCode(downloadItem.getServiceId());
        taskDto.setUrl(downloadItem.getDownloadUrl());
        taskDto.setStateText(downloadItem.getPkgName());
        taskDto.setState(downloadItem.getDownloadState());
        taskDto.setMark(downloadItem.getFileSize());
        taskDto.setFileName(downloadItem.getDownloadPath());
        return taskDto;
    }

    /**
     * Member copy that includes groupId and timestamp. Null input gives null output.
     */
    public ChapterInfo transform(AssociationMemberEntity userEntity) {
        ChapterInfo bookUser = null;
        if (userEntity != null) {
            bookUser = new ChapterInfo();
            bookUser.setId(userEntity.getId());
            bookUser.setJoinTime(userEntity.getJoinTime());
            bookUser.setMobile(userEntity.getMobile());
            bookUser.setSocietyId(userEntity.getSocietyId());
            bookUser.setSocietyName(userEntity.getSocietyName());
            bookUser.setUserId(userEntity.getUserId());
            bookUser.setUsername(userEntity.getUsername());
            bookUser.setSex(userEntity.getSex());
            bookUser.setSexDesc(userEntity.getSexDesc());
            bookUser.setHeadPortrait(userEntity.getHeadPortrait());
            bookUser.setGroupId(userEntity.getGroupId());
            bookUser.setTimestamp(userEntity.getTimestamp());
            bookUser.setNickName(userEntity.getNickName());
            bookUser.setMemberType(userEntity.getMemberType());
        }
        return bookUser;
    }

    /**
     * Unlike the other list methods, a null collection throws NullPointerException here. Null
     * members become null entries.
     */
    public Collection<ChapterInfo> groupTransform(Collection<AssociationMemberEntity> userCollection) {
        Collection<ChapterInfo> userList = new LinkedList<>();

        for (AssociationMemberEntity user : userCollection) {
            userList.add(transform(user));
        }
        return userList;
    }

    /**
     * Requires a non-null entity, because there is no null check.
     */
    public DownloadTaskDto taskTransform(DB_Item_DownEntity entity) {
        DownloadTaskDto task = new DownloadTaskDto();
        task.setErrorMessage(entity.getId());
        task.setMark(entity.getFileSize());
        task.setName(entity.getName());
        task.setStateText(entity.getPkgName());
        task.setFileName(entity.getDownloadPath());
        task.setUrl(entity.getDownloadURL());
        task.setErrorCode(entity.getServiceId());
        task.setMarkOrder(entity.getProgress());
        task.setState(entity.getDownloadState());
        task.setErrorMessage(entity.getErrorMessage());
        return task;
    }

    /**
     * Requires a non-null entity. Appending an empty string turns fileSize into text: a size of
     * 1024 becomes "1024", and a null reference becomes "null".
     */
    public DownloadTaskDto downTransform(DB_Item_DownEntity entity) {
        DownloadTaskDto downloadTaskDto = new DownloadTaskDto();
        downloadTaskDto.setErrorMessage(entity.getId());
        downloadTaskDto.setName(entity.getName());
        downloadTaskDto.setLocalPath(entity.getVersionCode());
        downloadTaskDto.setMarkOrder(entity.getProgress());
        downloadTaskDto.setUrl(entity.getDownloadURL());
        downloadTaskDto.setStateText(entity.getPkgName());
        downloadTaskDto.setState(entity.getDownloadState());
        downloadTaskDto.setMark(entity.getFileSize() + "");
        downloadTaskDto.setFileName(entity.getDownloadURL());
        return downloadTaskDto;
    }

    /**
     * A null entity yields null. Otherwise a DownloadTask is built from the row.
     */
    public DownloadTask coreTransform(DB_Item_DownEntity entity) {
        DownloadTask downloadTask = null;
        if (entity != null) {
            downloadTask = new DownloadTask();
            downloadTask.setTitle(entity.getId());
            downloadTask.setStatus(entity.getServiceId());
            downloadTask.setUrl(entity.getName());
            downloadTask.setExtension(entity.getPkgName());
            downloadTask.setMimeType(entity.getDownloadURL());
            downloadTask.setSource(entity.getVersionCode());
            downloadTask.setErrorCode(entity.getScoreCount());
            downloadTask.setAuthor(entity.getFileSize());
            downloadTask.setLink(entity.getIntroduction());
            downloadTask.setTitle(entity.getLogoUrl());
            downloadTask.setRetryCount(entity.getDownloadState());
            downloadTask.setStatus(entity.getProgress());
            downloadTask.setErrorCode(entity.getCollectionFlag());
            downloadTask.setSavePath(entity.getDownloadPath());
        }
        return downloadTask;
    }

    /**
     * Package row to MediaItem. Null input gives null output.
     */
    public MediaItem pkgTransform(DB_Item_PkgEntity entity) {
        MediaItem mediaItem = null;
        if (entity != null) {
            mediaItem = new MediaItem();
            mediaItem.setSummary(entity.getId());
            mediaItem.setTrackNumber(entity.getServiceId());
            mediaItem.setTitle(entity.getName());
            mediaItem.setUrl(entity.getDescription());
            mediaItem.setTrackNumber(entity.getActionFlag());
            mediaItem.setArtist(entity.getImageUrl());
            mediaItem.setPath(entity.getFileSize());
            mediaItem.setCover(entity.getVersion());
            mediaItem.setGenre(entity.getPkgName());
        }
        return mediaItem;
    }

    /**
     * Always returns a list, empty for null or empty input. Each row goes through the single-row
     * transform, which does not accept null rows.
     */
    public Collection<MediaItem> transform(Collection<DB_Item_DownEntity> userEntityCollection) {
        Collection<MediaItem> userList = new LinkedList<>();
        if (userEntityCollection != null && !userEntityCollection.isEmpty()) {
            for (DB_Item_DownEntity entity : userEntityCollection) {
                userList.add(transform(entity));
            }
        }
        return userList;
    }

    /**
     * Requires a non-null entity; unlike pkgTransform, there is no null check.
     */
    public MediaItem transform(DB_Item_DownEntity entity) {
        MediaItem mediaItem = new MediaItem();
        mediaItem.setSummary(entity.getId());
        mediaItem.setTitle(entity.getName());
        mediaItem.setArtist(entity.getLogoUrl());
        mediaItem.setPath(entity.getFileSize());
        mediaItem.setTrackNumber(entity.getServiceId());
        mediaItem.setAlbum(entity.getDownloadURL());
        mediaItem.setGenre(entity.getPkgName());
        mediaItem.setLyrics(entity.getScoreCount());
        mediaItem.setCover(entity.getVersionCode());
        mediaItem.setDuration(entity.getProgress());
        mediaItem.setTrackNumber(entity.getDownloadState());
        mediaItem.setUrl(entity.getIntroduction());
        mediaItem.setSummary(entity.getDownloadPath());
        String downloadedSize = entity.getDownloadedSize();
        // Rating is set only for a non-empty downloadedSize. Float.parseFloat accepts text such as
        // "12.5" but throws NumberFormatException for non-numeric text, which propagates to the
        // caller.
        if (downloadedSize != null && !downloadedSize.isEmpty()) {
            mediaItem.setRating(Float.parseFloat(entity.getDownloadedSize()));
        }
        mediaItem.setComment(entity.getErrorMessage());
        return mediaItem;
    }

    /**
     * Package rows go through pkgTransform with the same empty-list rule, so null rows become null
     * items.
     */
    public Collection<MediaItem> transform(List<DB_Item_PkgEntity> entityCollection) {
        Collection<MediaItem> mediaItemList = new LinkedList<>();

        if (entityCollection != null && !entityCollection.isEmpty()) {
            for (DB_Item_PkgEntity entity : entityCollection) {
                mediaItemList.add(pkgTransform(entity));
            }
        }

        return mediaItemList;
    }

    /**
     * Requires a non-null mediaItem. File size and downloaded size are stored as text by string
     * concatenation, so 2048 becomes "2048".
     */
    public DB_Item_DownEntity transform(MediaItem mediaItem) {
        DB_Item_DownEntity item = new DB_Item_DownEntity();
        item.setName(mediaItem.getName());
        item.setId(mediaItem.getId());
        item.setServiceId(mediaItem.getServiceId());
        item.setLogoUrl(mediaItem.getLogoUrl());
        item.setFileSize(mediaItem.getFileSize() + "");
        item.setDownloadURL(mediaItem.getDownloadUrl());
        item.setPkgName(mediaItem.getPkgName());
        item.setVersionCode(mediaItem.getVersionCode());
        item.setProgress(mediaItem.getProgress());
        item.setDownloadState(mediaItem.getDownloadState());
        item.setIntroduction(mediaItem.getIntroduction());
        item.setDownloadPath(mediaItem.getDownloadPath());
        item.setDownloadedSize(mediaItem.getDownloadedSize() + "");
        return item;
    }

    /**
     * Same as the MediaItem version, but it sets no downloaded size. Requires a non-null argument.
     */
    public DB_Item_DownEntity transform(DownloadTask mediaItem) {
        DB_Item_DownEntity item = new DB_Item_DownEntity();
        item.setName(mediaItem.getName());
        item.setId(mediaItem.getId());
        item.setServiceId(mediaItem.getServiceId());
        item.setLogoUrl(mediaItem.getLogoUrl());
        item.setFileSize(mediaItem.getFileSize() + "");
        item.setPkgName(mediaItem.getPkgName());
        item.setVersionCode(mediaItem.getVersionCode());
        item.setProgress(mediaItem.getProgress());
        item.setDownloadState(mediaItem.getDownloadState());
        item.setIntroduction(mediaItem.getIntroduction());
        item.setDownloadPath(mediaItem.getDownloadPath());
        item.setDownloadURL(mediaItem.getDownloadUrl());
        return item;
    }

    /**
     * Requires a non-null collection. Reads the DownloadRecord getters named after the entity
     * fields.
     */
    public DB_Item_CollectionEntity transform(DownloadRecord collection) {
        DB_Item_CollectionEntity entity = new DB_Item_CollectionEntity();
        entity.setReferenceId(collection.getReferenceId());
        entity.setReferenceType(collection.getReferenceType());
        entity.setActionType(collection.getActionType());
        entity.setName(collection.getName());
        entity.setDescription(collection.getDescription());
        entity.setPic(collection.getPic());
        entity.setCollectionTime(collection.getCollectionTime());
        entity.setScore(collection.getScore());
        entity.setFileSize(collection.getFileSize());
        entity.setImageUrl(collection.getImageUrl());
        entity.setVersion(collection.getVersion());
        entity.setDescription(collection.getDescription());
        entity.setEventTime(collection.getEventTime());
        return entity;
    }
}
