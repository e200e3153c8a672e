/*
 * Converts local database rows for downloads, packages and collections to and from domain
 * download, media and record objects, and maps member results into ChapterInfo. Fields are stored
 * in generically named slots, so each reverse method must read the slots its forward method
 * filled. The pairs are coreTransform with transform(DownloadTask), transform(DB_Item_DownEntity)
 * with transform(MediaItem), and collectionTransform with transform(DownloadRecord). Only
 * collectionTransform, transform(AssociationMemberEntity), coreTransform and pkgTransform accept
 * null and return null; the other single-item methods dereference their argument. The collection
 * methods return a new LinkedList in input order.
 */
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
     * Public so that the generated factory can create it; the mapper keeps no state between calls.
     */
    @Inject
    public DownLoadEntityDataMapper() {
    }

    /**
     * This is the forward half of the pairing with transform(DownloadRecord) and uses the slots
     * listed there, plus collectionTime into createdAt.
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
     * Returns an empty list, never null, when the input is null or empty; a null element yields a
     * null entry.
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
     * Requires a non-null downloadItem. The task keeps the id in state, the app name in url, the
     * version in source, the progress in status, the serviceId in fileName, the download address
     * in mimeType, the package name in extension, the download state in retryCount, the file size
     * in author and the saved file in savePath (as coreTransform and ItemEntityDataMapper fill
     * it). id goes to taskId, version to localPath, progress to markOrder, serviceId to filePath,
     * package name to stateText, file size to mark and the saved file to fileName, the slots the
     * runner reads.
     */
    public DownloadTaskDto itemDtoToTaskDTO(DownloadTask downloadItem) {
        DownloadTaskDto taskDto = new DownloadTaskDto();
        taskDto.setTaskId(downloadItem.getState());
        taskDto.setName(downloadItem.getUrl());
        taskDto.setLocalPath(downloadItem.getSource());
        taskDto.setMarkOrder(downloadItem.getStatus());
        taskDto.setFilePath(downloadItem.getFileName());
        taskDto.setUrl(downloadItem.getMimeType());
        taskDto.setStateText(downloadItem.getExtension());
        taskDto.setState(downloadItem.getRetryCount());
        taskDto.setMark(downloadItem.getAuthor());
        taskDto.setFileName(downloadItem.getSavePath());
        return taskDto;
    }

    /**
     * Member copy that includes groupId (in checksum) and timestamp (in size); the other slots are
     * those of AssociationDataMapper's member transform. Null input gives null output.
     */
    public ChapterInfo transform(AssociationMemberEntity userEntity) {
        ChapterInfo bookUser = null;
        if (userEntity != null) {
            bookUser = new ChapterInfo();
            bookUser.setChapterId(userEntity.getId());
            bookUser.setBookName(userEntity.getJoinTime());
            bookUser.setChapterTitle(userEntity.getMobile());
            bookUser.setProgress(userEntity.getSocietyId());
            bookUser.setVolumeName(userEntity.getSocietyName());
            bookUser.setChapterUrl(userEntity.getUserId());
            bookUser.setCoverUrl(userEntity.getUsername());
            bookUser.setContentUrl(userEntity.getSex());
            bookUser.setDownloadStatus(userEntity.getSexDesc());
            bookUser.setFileName(userEntity.getHeadPortrait());
            bookUser.setChecksum(userEntity.getGroupId());
            bookUser.setSize(userEntity.getTimestamp());
            bookUser.setLastReadTime(userEntity.getNickName());
            bookUser.setOrder(userEntity.getMemberType());
        }
        return bookUser;
    }

    /**
     * Unlike the other collection methods, this one does not check its argument, so a null
     * collection throws NullPointerException at the loop. Null members become null entries through
     * transform.
     */
    public Collection<ChapterInfo> groupTransform(Collection<AssociationMemberEntity> userCollection) {
        Collection<ChapterInfo> userList = new LinkedList<>();

        for (AssociationMemberEntity user : userCollection) {
            userList.add(transform(user));
        }
        return userList;
    }

    /**
     * Requires a non-null entity. It fills errorMessage, and filePath from serviceId, but leaves
     * localPath unset, and it copies fileSize without the text conversion that downTransform
     * applies.
     */
    public DownloadTaskDto taskTransform(DB_Item_DownEntity entity) {
        DownloadTaskDto task = new DownloadTaskDto();
        task.setTaskId(entity.getId());
        task.setMark(entity.getFileSize());
        task.setName(entity.getName());
        task.setStateText(entity.getPkgName());
        task.setFileName(entity.getDownloadPath());
        task.setUrl(entity.getDownloadURL());
        task.setFilePath(entity.getServiceId());
        task.setMarkOrder(entity.getProgress());
        task.setState(entity.getDownloadState());
        task.setErrorMessage(entity.getErrorMessage());
        return task;
    }

    /**
     * Requires a non-null entity. It carries versionCode into localPath but sets no filePath or
     * errorMessage. fileSize is turned into text with + "", so a size of 1024 becomes "1024".
     */
    public DownloadTaskDto downTransform(DB_Item_DownEntity entity) {
        DownloadTaskDto downloadTaskDto = new DownloadTaskDto();
        downloadTaskDto.setTaskId(entity.getId());
        downloadTaskDto.setName(entity.getName());
        downloadTaskDto.setLocalPath(entity.getVersionCode());
        downloadTaskDto.setMarkOrder(entity.getProgress());
        downloadTaskDto.setUrl(entity.getDownloadURL());
        downloadTaskDto.setStateText(entity.getPkgName());
        downloadTaskDto.setState(entity.getDownloadState());
        downloadTaskDto.setMark(entity.getFileSize() + "");
        downloadTaskDto.setFileName(entity.getDownloadPath());
        return downloadTaskDto;
    }

    /**
     * Fills the DownloadTask slots that itemDtoToTaskDTO and transform(DownloadTask) read back.
     * Beyond those, collectionFlag goes to errorCode, introduction to link and logoUrl to title.
     */
    public DownloadTask coreTransform(DB_Item_DownEntity entity) {
        DownloadTask downloadTask = null;
        if (entity != null) {
            downloadTask = new DownloadTask();
            downloadTask.setState(entity.getId());
            downloadTask.setFileName(entity.getServiceId());
            downloadTask.setUrl(entity.getName());
            downloadTask.setExtension(entity.getPkgName());
            downloadTask.setMimeType(entity.getDownloadURL());
            downloadTask.setSource(entity.getVersionCode());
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
     * Package rows use a different slot layout from download rows: id to sequence, serviceId to
     * sourceUrl, description to url, actionFlag to trackNumber, imageUrl to artist, fileSize to
     * path, version to cover and pkgName to genre.
     */
    public MediaItem pkgTransform(DB_Item_PkgEntity entity) {
        MediaItem mediaItem = null;
        if (entity != null) {
            mediaItem = new MediaItem();
            mediaItem.setSequence(entity.getId());
            mediaItem.setSourceUrl(entity.getServiceId());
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
     * Returns an empty list for null or empty input. Every element must be non-null, because the
     * single-row transform dereferences its argument.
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
     * Requires a non-null entity. It fills the slots transform(MediaItem) reads back. scoreCount
     * (in lyrics) and errorMessage (in comment) travel only this way.
     */
    public MediaItem transform(DB_Item_DownEntity entity) {
        MediaItem mediaItem = new MediaItem();
        mediaItem.setSequence(entity.getId());
        mediaItem.setTitle(entity.getName());
        mediaItem.setArtist(entity.getLogoUrl());
        mediaItem.setPath(entity.getFileSize());
        mediaItem.setSourceUrl(entity.getServiceId());
        mediaItem.setAlbum(entity.getDownloadURL());
        mediaItem.setGenre(entity.getPkgName());
        mediaItem.setLyrics(entity.getScoreCount());
        mediaItem.setCover(entity.getVersionCode());
        mediaItem.setDuration(entity.getProgress());
        mediaItem.setTrackNumber(entity.getDownloadState());
        mediaItem.setUrl(entity.getIntroduction());
        mediaItem.setSummary(entity.getDownloadPath());
        String downloadedSize = entity.getDownloadedSize();
        // rating is set only when the text is non-empty. Float.parseFloat throws
        // NumberFormatException on non-numeric text such as "2MB". Example: "2048" and "2048.0"
        // both give 2048.0f, so the text transform(MediaItem) writes back parses to the same
        // value.
        if (downloadedSize != null && !downloadedSize.isEmpty()) {
            mediaItem.setRating(Float.parseFloat(entity.getDownloadedSize()));
        }
        mediaItem.setComment(entity.getErrorMessage());
        return mediaItem;
    }

    /**
     * Java picks this overload only for a List of package entities; a List of download rows goes
     * to the Collection overload. Elements go through pkgTransform, so a null element gives a null
     * entry.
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
     * Requires a non-null mediaItem. Reads back the slots transform(DB_Item_DownEntity) fills; the
     * downloaded size is stored as text by string concatenation, so 2048f becomes "2048.0".
     */
    public DB_Item_DownEntity transform(MediaItem mediaItem) {
        DB_Item_DownEntity item = new DB_Item_DownEntity();
        item.setName(mediaItem.getTitle());
        item.setId(mediaItem.getSequence());
        item.setServiceId(mediaItem.getSourceUrl());
        item.setLogoUrl(mediaItem.getArtist());
        // path goes back to fileSize as text, which pairs with the forward method putting fileSize
        // into path.
        item.setFileSize(mediaItem.getPath() + "");
        item.setDownloadURL(mediaItem.getAlbum());
        item.setPkgName(mediaItem.getGenre());
        item.setVersionCode(mediaItem.getCover());
        item.setProgress(mediaItem.getDuration());
        item.setDownloadState(mediaItem.getTrackNumber());
        item.setIntroduction(mediaItem.getUrl());
        item.setDownloadPath(mediaItem.getSummary());
        item.setDownloadedSize(mediaItem.getRating() + "");
        return item;
    }

    /**
     * Requires a non-null task. It reverses coreTransform's slots, except that errorCode is not
     * written back to collectionFlag and downloadedSize is left unset.
     */
    public DB_Item_DownEntity transform(DownloadTask mediaItem) {
        DB_Item_DownEntity item = new DB_Item_DownEntity();
        item.setName(mediaItem.getUrl());
        item.setId(mediaItem.getState());
        item.setServiceId(mediaItem.getFileName());
        item.setLogoUrl(mediaItem.getTitle());
        item.setFileSize(mediaItem.getAuthor() + "");
        item.setPkgName(mediaItem.getExtension());
        item.setVersionCode(mediaItem.getSource());
        item.setProgress(mediaItem.getStatus());
        item.setDownloadState(mediaItem.getRetryCount());
        item.setIntroduction(mediaItem.getLink());
        item.setDownloadPath(mediaItem.getSavePath());
        item.setDownloadURL(mediaItem.getMimeType());
        return item;
    }

    /**
     * Requires a non-null collection. Reads back the slots collectionTransform fills: priority to
     * actionType, fileName to referenceId, state to referenceType, url to name, link to
     * description, data to pic, progress to score, author to fileSize, title to imageUrl, source
     * to version, note to eventTime.
     */
    public DB_Item_CollectionEntity transform(DownloadRecord collection) {
        DB_Item_CollectionEntity entity = new DB_Item_CollectionEntity();
        entity.setReferenceId(collection.getFileName());
        entity.setReferenceType(collection.getState());
        entity.setActionType(collection.getPriority());
        entity.setName(collection.getUrl());
        entity.setDescription(collection.getLink());
        entity.setPic(collection.getData());
        entity.setCollectionTime(collection.getCreatedAt());
        entity.setScore(collection.getProgress());
        entity.setFileSize(collection.getAuthor());
        entity.setImageUrl(collection.getTitle());
        entity.setVersion(collection.getSource());
        entity.setDescription(collection.getLink());
        entity.setEventTime(collection.getNote());
        return entity;
    }
}
