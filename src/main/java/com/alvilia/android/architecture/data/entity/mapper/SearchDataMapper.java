/*
 * Converts search results into domain values: game response entities become DownloadTask objects,
 * and keyword entities become a plain list of strings. transform(GameRspEntity) unwraps the
 * response's data list and passes each item through gameTransform, so every task carries the
 * download URL and a zero retry count. Both list methods return a new list, never null.
 */
package com.alvilia.android.architecture.data.entity.mapper;

import com.alvilia.android.architecture.data.entity.GameItemEntity;
import com.alvilia.android.architecture.data.entity.GameRspEntity;
import com.alvilia.android.architecture.data.entity.SearchKeywordEntity;
import com.alvilia.android.architecture.domain.DownloadTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class SearchDataMapper {

    @Inject
    SearchDataMapper() {}


    /**
     * Never returns null. Unlike the item mapper, this also puts the download URL into mimeType
     * and starts the retry count (the download state) at 0. The id goes into state, combineIndex
     * into index and the apk size into author, as in ItemEntityDataMapper.gameTransform.
     */
    public DownloadTask gameTransform(GameItemEntity entity) {
        // Created before the null check, so a null entity gives a task whose fields keep the
        // values a new DownloadTask starts with.
        DownloadTask task = new DownloadTask();
        if (entity != null){
            task.setState(entity.getId());

            task.setFileName(entity.getServiceId());
            task.setIndex(entity.getCombineIndex());
            task.setUrl(entity.getAppName());
            task.setTitle(entity.getAppIcon());
            task.setAuthor(entity.getApkSize());
            task.setProgress(entity.getScore());

            task.setMimeType(entity.getDownloadUrl());
            task.setExtension(entity.getApkPkgName());
            task.setSource(entity.getVersion());
            task.setFolder(entity.getDescription());
            task.setLink(entity.getIntroduction());

            task.setRetryCount(0);
        }
        return task;
    }

    public Collection<DownloadTask> transform(GameRspEntity entity) {
        List<DownloadTask> taskList = new ArrayList<>();
        if (entity != null) {
            List<GameItemEntity> entityCollection = entity.getData();
            // A null or empty data list, like a null response, yields an empty list; a null
            // element inside the list becomes a blank task, not a null entry.
            if ((entityCollection != null) && (entityCollection.size() != 0)) {
                for (GameItemEntity gameEntity : entityCollection) {
                    DownloadTask group = gameTransform(gameEntity);
                    taskList.add(group);
                }
            }
        }
        return taskList;
    }

    public Collection<String> transform(SearchKeywordEntity entity){
        List<String> keywordList = new ArrayList<>();
        if (entity != null){
            List<String> resultEntity = entity.getData();
            if(resultEntity != null && resultEntity.size() != 0){
                // Copies each keyword in order into a new list, so later changes to the entity's
                // list do not reach the result; null entries are copied as they are.
                for (String item : resultEntity){
                    keywordList.add(item);
                }
            }
        }
        return keywordList;
    }
}
