package com.alvilia.android.architecture.data.entity.mapper;

import android.text.Html;

import com.alvilia.android.architecture.data.entity.BannerItemEntity;
import com.alvilia.android.architecture.data.entity.CategoryParentEntity;
import com.alvilia.android.architecture.data.entity.CategorySubEntity;
import com.alvilia.android.architecture.data.entity.CommentItemEntity;
import com.alvilia.android.architecture.data.entity.CommentListEntity;
import com.alvilia.android.architecture.data.entity.EventItemEntity;
import com.alvilia.android.architecture.data.entity.EventRspEntity;
import com.alvilia.android.architecture.data.entity.GameDetailEntity;
import com.alvilia.android.architecture.data.entity.GameItemEntity;
import com.alvilia.android.architecture.data.entity.ModuleItemEntity;
import com.alvilia.android.architecture.data.entity.ModuleResponseEntity;
import com.alvilia.android.architecture.data.entity.RankTabItemEntity;
import com.alvilia.android.architecture.data.entity.RankTabRspEntity;
import com.alvilia.android.architecture.data.entity.TopicItemEntity;
import com.alvilia.android.architecture.data.entity.TopicRspEntity;
import com.alvilia.android.architecture.data.entity.banner.BannerResultEntity;
import com.alvilia.android.architecture.data.entity.banner.DetailBannerEntity;
import com.alvilia.android.architecture.domain.TaskInfo;
import com.alvilia.android.architecture.domain.ListItem;
import com.alvilia.android.architecture.domain.ContentInfo;
import com.alvilia.android.architecture.domain.PageResult;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.BaseRecord;
import com.alvilia.android.architecture.domain.RecordDetail;
import com.alvilia.android.architecture.domain.DefaultRecord;
import com.alvilia.android.architecture.domain.KeyValueRange;
import com.alvilia.android.architecture.domain.KeyValueGroup;
import com.alvilia.android.architecture.domain.params.CounterResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * Maps item entities of the data layer to objects of the domain layer.
 */
public class ItemEntityDataMapper {

    /**
     * Package-private constructor, so code outside this package gets instances through dependency
     * injection via ItemEntityDataMapper_Factory.
     */
    @Inject
    ItemEntityDataMapper() {}
    
    /**
     * Transform a {@link CategorySubEntity} into an {@link KeyValueRange}.
     *
     * @param entity Object to be transformed.
     * @return {@link KeyValueRange} built from the {@link CategorySubEntity}.
     */
    private KeyValueRange classifyItemTransform(CategorySubEntity entity) {
        // Fields map across names: id becomes the range start, level the range end, attribute name
        // the key and attribute code the value.
        KeyValueRange keyValueRange = new KeyValueRange();
        keyValueRange.setKey(entity.getTypeAttrName());
        keyValueRange.setRangeStart(entity.getId());
        keyValueRange.setRangeEnd(entity.getLevel());
        keyValueRange.setValue(entity.getTypeAttrCode());
        return keyValueRange;
    }

    /**
     * Transform a List of {@link CategorySubEntity} into a Collection of {@link KeyValueRange}.
     *
     * @param entityCollection Object Collection to be transformed.
     * @return Collection of {@link KeyValueRange}.
     */
    private Collection<KeyValueRange> classifyItemTransform(List<CategorySubEntity> entityCollection) {
        // Keeps the source order. A null list throws NullPointerException at the loop.
        Collection<KeyValueRange> classifyCollection = new LinkedList<>();
        for(CategorySubEntity entity : entityCollection){
            KeyValueRange itemsNew = classifyItemTransform(entity);
            classifyCollection.add(itemsNew);
        }
        return classifyCollection;
    }

    /**
     * Transform a {@link CategoryParentEntity} into an {@link KeyValueGroup}.
     *
     * @param entity Object to be transformed.
     * @return {@link KeyValueGroup} built from the {@link CategoryParentEntity}.
     */
    private KeyValueGroup classifyTransform(CategoryParentEntity entity) {
        // Priority carries the entity id and description carries the attribute code. The sub list
        // is mapped straight away, so a null sub list throws NullPointerException.
        KeyValueGroup group = new KeyValueGroup();
        group.setName(entity.getTypeAttrName());
        group.setPriority(entity.getId());
        group.setItems(classifyItemTransform(entity.getSubList()));
        group.setDescription(entity.getTypeAttrCode());
        return group;
    }

    /**
     * Transform a List of {@link CategoryParentEntity} into a Collection of {@link KeyValueGroup}.
     *
     * @param groupCollection Object Collection to be transformed.
     * @return Collection of {@link KeyValueGroup}.
     */
    public Collection<KeyValueGroup> classifyTransform(List<CategoryParentEntity> groupCollection) {
        // Groups keep the input order. A null input list throws NullPointerException.
        Collection<KeyValueGroup> classifyCollection = new LinkedList<>();
        for(CategoryParentEntity entity : groupCollection){
            KeyValueGroup groupsNew = classifyTransform(entity);
            classifyCollection.add(groupsNew);
        }
        return classifyCollection;
    }

    /**
     * Transform a {@link CommentItemEntity} into an {@link ContentInfo}.
     *
     * @param entity Object to be transformed.
     * @return {@link ContentInfo} built from the {@link CommentItemEntity}.
     */
    private ContentInfo commentTransform(CommentItemEntity entity) {
        // Fields cross over: comment text goes into language, creation time into description,
        // update time into date, status into count and user id into cover. Readers must use these
        // slots.
        ContentInfo content = new ContentInfo();
        content.setIndex(entity.getId());
        content.setName(entity.getServiceId());
        content.setLanguage(entity.getContent());
        content.setDescription(entity.getCreateTime());
        content.setDate(entity.getUpdateTime());
        content.setCount(entity.getStatus());
        content.setRating(entity.getScore());
        content.setCover(entity.getUserId());
        content.setAuthor(entity.getUserName());
        return content;
    }

    /**
     * Transform a List of {@link DetailBannerEntity} into a List of {@link ListItem}.
     *
     * @param entityCollection collection to be transformed.
     * @return List of {@link ListItem} if valid List of {@link DetailBannerEntity}
     *            otherwise empty List.
     */
    private List<ListItem> picTransform(List<DetailBannerEntity> entityCollection) {
        // Null or empty input gives an empty list, never null, so the detail page always gets a
        // screenshot list.
        List<ListItem> itemCollection = new LinkedList<>();

        if ((entityCollection != null) && (entityCollection.size() != 0)) {
            for (DetailBannerEntity entity : entityCollection) {
                ListItem item = new ListItem();
                item.setTitle(entity.getServiceId());
                item.setSummary(entity.getImageUrl());
                item.setPosition(entity.getId());
                item.setSubtitle(entity.getName());
                itemCollection.add(item);
            }
        }
        return itemCollection;
    }

    /**
     * Transform a {@link ModuleItemEntity} in {@link BaseRecord}.
     * @param entity entity The {@link ModuleItemEntity} to be transformed.
     * @return {@link BaseRecord} if valid {@link ModuleItemEntity} otherwise null.
     */
    private BaseRecord transform(ModuleItemEntity entity){
        // Null in gives null out, so a null element in the module data list becomes a null element
        // in the result.
        BaseRecord brand = null;
        if (entity != null){
            brand = new BaseRecord();
            brand.setIndex(entity.getId());
            brand.setName(entity.getPic());
            brand.setCount(entity.getReferenceType());
            brand.setTag(entity.getName());
            brand.setLabel(entity.getExtraLink());
        }
        return brand;
    }

    /**
     * Transform a {@link TopicItemEntity} in {@link DefaultRecord}.
     *
     * @param entity entity The {@link TopicItemEntity} to be transformed.
     * @return {@link DefaultRecord} built from the {@link TopicItemEntity}.
     */
    private DefaultRecord transform(TopicItemEntity entity){
        // intValue() unboxes id and status, so a null in either throws NullPointerException. The
        // key is the id as text, e.g. id 42 gives "42". The slots are those TabMessageAdapter
        // reads: id in index, pic in name, description in kind, name in tag, key in extra.
        DefaultRecord record = new DefaultRecord();
        record.setIndex(entity.getId().intValue());
        record.setName(entity.getPic());
        record.setKind(entity.getDescription());
        record.setTag(entity.getName());
        record.setStatus(entity.getStatus().intValue());
        record.setExtra(entity.getId() + "");
        return record;
    }

    /**
     * Transform a {@link RankTabItemEntity} in {@link CounterResponse}.
     *
     * @param entity entity The {@link RankTabItemEntity} to be transformed.
     * @return {@link CounterResponse} built from the {@link RankTabItemEntity}.
     */
    private CounterResponse transform(RankTabItemEntity entity){
        // Id goes into count and location goes into limit.
        CounterResponse response = new CounterResponse();
        response.setCount(entity.getId());
        response.setLimit(entity.getLocation());
        response.setLabel(entity.getName());
        return response;
    }

    /**
     * Never returns null. A null entity gives a TaskInfo with all fields at their defaults.
     */
    public TaskInfo bannerTransform(BannerItemEntity entity){
        TaskInfo taskInfo = new TaskInfo();
        if (entity != null){
            taskInfo.setCount(entity.getReferenceType());
            taskInfo.setSize(Integer.parseInt(entity.getReferenceId()));
            taskInfo.setState(entity.getId());
            taskInfo.setTitle(entity.getPic());
            taskInfo.setPath(String.valueOf(entity.getBannerId()));
            taskInfo.setName(entity.getBannerName());
            taskInfo.setUrl(entity.getBannerDesc());
            taskInfo.setCode(entity.getStatus());
            taskInfo.setIndex(entity.getCombineIndex());
            taskInfo.setLabel(entity.getExtraLink());
        }
        return taskInfo;
    }

    /**
     * Never returns null. Unlike transform(GameItemEntity), this also copies combineIndex into
     * index, the position compareByIndex sorts games and banners by. The id goes into state (-1
     * while unset), app name into url, icon into title and apk size into author.
     */
    public DownloadTask gameTransform(GameItemEntity entity) {
        DownloadTask task = new DownloadTask();
        if (entity != null){
            task.setState(entity.getId());

            task.setFileName(entity.getServiceId());
            task.setIndex(entity.getCombineIndex());
            task.setUrl(entity.getAppName());
            task.setTitle(entity.getAppIcon());
            task.setAuthor(entity.getApkSize());
            task.setProgress(entity.getScore());

            task.setExtension(entity.getApkPkgName());
            task.setSource(entity.getVersion());
            task.setFolder(entity.getDescription());
            task.setLink(entity.getIntroduction());
        }
        return task;
    }

    /**
     * Transform a GameDetailEntity in {@link PageResult}.
     * @param entity The {@link GameDetailEntity} to be transformed.
     * @return {@link PageResult}, left empty if the {@link GameDetailEntity} is null.
     */
    public PageResult transform(GameDetailEntity entity) {
        // The same slots as gameTransform: id in state, serviceId in fileName, app name in url,
        // icon in title, apk size in author, score in progress, version in source and
        // description in folder.
        PageResult detail = new PageResult();
        if (entity != null) {
            detail.setState(entity.getId());
            detail.setFileName(entity.getServiceId());
            detail.setUrl(entity.getAppName());
            detail.setTitle(entity.getAppIcon());
            detail.setAuthor(entity.getAppApkSize());
            detail.setProgress(entity.getScore());

            detail.setSource(entity.getAppApkVersion());
            detail.setFolder(entity.getAppDesc());
            detail.setItems(picTransform(entity.getPicUrls()));// screenshots
            // Every Collection overload here builds an ArrayList or LinkedList, which lets this
            // raw cast to List succeed.
            detail.setEntries((List) transform(entity.getRecommendList()));// suggestion
        }
        return detail;
    }

    /**
     * Null in gives null out, unlike gameTransform. Position (index) is not set here.
     */
    public DownloadTask transform(GameItemEntity entity) {
        DownloadTask group = null;
        if (entity != null) {
            group = new DownloadTask();
            group.setFileName(entity.getServiceId());

            group.setExtension(entity.getApkPkgName());
            group.setSource(entity.getVersion());
            group.setProgress(entity.getScore());

            group.setAuthor(entity.getApkSize());
            group.setFolder(entity.getDescription());
            group.setLink(entity.getIntroduction());

            group.setState(entity.getId());
            group.setTitle(entity.getAppIcon());
            group.setUrl(entity.getAppName());
        }
        return group;
    }

    /**
     * The entity is not null-checked. Begin and end time go into artist and album, and type is
     * stored both as type (count) and as track count. The base slots are those of the topic
     * transform: id in index, key in extra, name in tag, pic in name, description in kind.
     */
    public RecordDetail transform(EventItemEntity entity) {
        RecordDetail detail = new RecordDetail();

        detail.setIndex(entity.getId());
        detail.setExtra(entity.getId()+"");
        detail.setTag(entity.getName());
        detail.setName(entity.getPic());
        detail.setCount(entity.getType());

        detail.setArtist(entity.getBeginTime());
        detail.setAlbum(entity.getEndTime());
        // Html.fromHtml parses the markup into styled text. The "" + turns it into a plain String,
        // and a null source gives "" rather than "null".
        detail.setLanguage((entity.getRule() == null) ? "" : "" + Html.fromHtml(entity.getRule()));
        detail.setGenre((entity.getPrizeSetting() == null) ? "" : "" + Html.fromHtml(entity.getPrizeSetting()));
        detail.setPublisher((entity.getPodium() == null) ? "" : "" + Html.fromHtml(entity.getPodium()));
        detail.setKind(entity.getActivityDesc());
        detail.setTrackCount(entity.getType());
        detail.setCover(entity.getLink());

        return detail;
    }

    /**
     * Transform a CommentListEntity in Collection<{@link ContentInfo}>.
     * @param commentRes The {@link CommentListEntity} to be transformed.
     * @return {List<ContentInfo>} if valid {@link CommentListEntity} otherwise empty List.
     */
    public Collection<ContentInfo> transform(CommentListEntity commentRes) {
        // A null response or null comment list gives an empty list.
        List<ContentInfo> commentInfoList = new LinkedList<>();
        if (commentRes != null && commentRes.getCommentList() != null) {
            for(CommentItemEntity entity : commentRes.getCommentList()){
                ContentInfo comment = commentTransform(entity);
                commentInfoList.add(comment);
            }
        }
        return commentInfoList;
    }

    /**
     * Transform a EventRspEntity in Collection<{@link RecordDetail}>.
     * @param entity The {@link EventRspEntity} to be transformed.
     * @return Collection<{@link RecordDetail}>, empty if the {@link EventRspEntity} has no data.
     */
    public Collection<RecordDetail> transform(EventRspEntity entity){
        // Only data is null-checked. A null entity or a null event list throws
        // NullPointerException.
        List<RecordDetail> RecordList = new ArrayList<>();
        if (entity.getData() != null){
            for (EventItemEntity item : entity.getData().getEventList()){
                RecordList.add(transform(item));
            }
        }
        return RecordList;
    }

    /**
     * A null response, null data and empty data all give an empty list. Null items become null
     * elements.
     */
    public Collection<BaseRecord> transform(ModuleResponseEntity entity) {
        ArrayList<BaseRecord> brandList = new ArrayList<>();
        if (entity != null){
            List<ModuleItemEntity> listEntity = entity.getData();
            if (listEntity != null && listEntity.size() != 0){
                for (ModuleItemEntity item : listEntity){
                    brandList.add(transform(item));
                }
            }
        }
        return brandList;
    }

    /**
     * Transform a RankTabRspEntity in Collection<{@link CounterResponse}>.
     * @param entity The {@link RankTabRspEntity} to be transformed.
     * @return Collection<{@link CounterResponse}>, empty if the {@link RankTabRspEntity} has no data.
     */
    public Collection<CounterResponse> transform(RankTabRspEntity entity) {
        // Only data is checked. A null entity throws NullPointerException.
        ArrayList<CounterResponse> resultList = new ArrayList<>();
        if (entity.getData() != null && entity.getData().size() != 0){
            for (RankTabItemEntity item : entity.getData() ){
                resultList.add(transform(item));
            }
        }
        return resultList;
    }

    public Collection<DefaultRecord> transform(TopicRspEntity entity) {
        // Only data is null-checked. A null entity or a null topic list throws
        // NullPointerException.
        ArrayList<DefaultRecord> brandList = new ArrayList<>();
        if (entity.getData() != null){
            for (TopicItemEntity item : entity.getData().getTopicList()){
                brandList.add(transform(item));
            }
        }
        return brandList;
    }

    public Collection<DownloadTask> transform(List<GameItemEntity> entityCollection) {
        // Null or empty input gives an empty list. Items go through transform(GameItemEntity), so
        // null items stay null and position stays unset.
        List<DownloadTask> groupCollection = new ArrayList<DownloadTask>();
        if ((entityCollection != null) && (entityCollection.size() != 0)) {
            for(GameItemEntity entity : entityCollection){
                DownloadTask groupsNew = transform(entity);
                groupCollection.add(groupsNew);
            }
        }
        return groupCollection;
    }

    public Collection<TaskInfo> transform(BannerResultEntity entity) {
        // Null response or empty data gives an empty list. Through bannerTransform, a null item
        // becomes an empty TaskInfo, not null.
        ArrayList<TaskInfo> bannerList = new ArrayList<>();
        if (entity != null){
            List<BannerItemEntity> listEntity = entity.getData();
            if (listEntity != null && listEntity.size() != 0){
                for (BannerItemEntity item : listEntity){
                    bannerList.add(bannerTransform(item));
                }
            }
        }
        return bannerList;
    }
}
