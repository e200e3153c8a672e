/*
 * Converts record lists into adapter items. Record details and topic records become
 * TabMessageAdapter items after their count is rewritten to an ItemType ordinal. Update infos
 * become UninstallItem entries with a formatted file size. Download records become CollectionItem
 * entries whose icon is decoded from raw bytes. Book infos become ClanRecommendItem entries
 * flagged against the current params read from ParamsCacheFactory. The mapper keeps no fields.
 */
package com.alvilia.appstore.mapper;

import android.graphics.BitmapFactory;

import com.alvilia.android.architecture.data.download.ParamsCacheFactory;
import com.alvilia.android.architecture.domain.DefaultRecord;
import com.alvilia.android.architecture.domain.DownloadRecord;
import com.alvilia.android.architecture.domain.RecordDetail;
import com.alvilia.android.architecture.domain.UpdateInfo;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.appstore.adapter2.ClanRecommendItem;
import com.alvilia.appstore.adapter2.CollectionItem;
import com.alvilia.appstore.adapter2.ItemCollection;
import com.alvilia.appstore.adapter2.TabMessageAdapter;
import com.alvilia.appstore.adapter2.UninstallItem;
import com.alvilia.appstore.uitls.ItemType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 列表项转换
 */
@Singleton
public class ListMapper {

    @Inject
    ListMapper() {
    }

    /**
     * Mutates the input, setting its count to the ordinal of ItemType.EVENT before wrapping it.
     */
    private MultiTypeDelegate toTaskItem(RecordDetail result) {
        result.setCount(ItemType.EVENT.ordinal());
        return new TabMessageAdapter(result);
    }

    /**
     * bookInfo is the current params snapshot and may be null. Joined is true only when there is
     * no snapshot. Entered is true only when a snapshot exists and its page count equals the
     * record's. For example, 5 against 5 gives joined = false and entered = true.
     */
    private ClanRecommendItem buildParamView(BookInfo record, BookInfo bookInfo) {
        ClanRecommendItem item = new ClanRecommendItem();
        item.setClan(record);
        item.setHideJoin(true);
        item.setJoined(bookInfo == null);
        item.setEntered(bookInfo != null && bookInfo.getPageCount() == record.getPageCount());
        return item;
    }

    /**
     * showPower is not read. The record's count is overwritten with the ordinal of ItemType.TOPIC.
     */
    public MultiTypeDelegate toTopicItem(DefaultRecord result, boolean showPower) {
        result.setCount(ItemType.TOPIC.ordinal());
        return new TabMessageAdapter(result);
    }

    public ItemCollection toGroup(Collection<RecordDetail> records) {
        ItemCollection group = new ItemCollection();
        group.setItems(toTaskItems(records));
        return group;
    }

    /**
     * A null or empty input gives an empty list, never null.
     */
    public List<UninstallItem> toAppItems(List<UpdateInfo> productDetails) {
        List<UninstallItem> items = new ArrayList<>();
        if (productDetails != null && productDetails.size() > 0) {
            for (UpdateInfo productDetail : productDetails) {
                UninstallItem item = new UninstallItem();
                item.setTitle(productDetail.getVersionName());
                // The changelog slot carries the package name and the download url slot the
                // version text.
                item.setVersion(productDetail.getChangelog());
                // The raw file size is formatted into text by AppHelper, and that text fills the
                // version name slot.
                item.setVersionName(AppHelper.getInstance().formatByteSize(productDetail.getFileSize()));
                item.setIconUrl(productDetail.getDownloadUrl());
                items.add(item);
            }
        }
        return items;
    }

    /**
     * A null or empty input gives an empty list. Edit mode is on for any non-zero version.
     */
    public ArrayList<CollectionItem> toBannerItems(List<DownloadRecord> results) {
        ArrayList<CollectionItem> items = new ArrayList<>();
        if (results != null && !results.isEmpty()) {
            for (DownloadRecord result : results) {
                CollectionItem item = new CollectionItem();
                item.setEditMode(result.getVersion() != 0);
                item.setAppUrl(result.getFileName());
                item.setAuthor(result.getTitle());
                item.setTitle(result.getUrl());
                item.setSize(result.getAuthor());
                item.setScore(result.getProgress());
                item.setSubtitle(result.getLink());
                // The whole byte array is decoded. With no data the icon stays unset, and bytes
                // that Android cannot decode give a null bitmap.
                if (result.getData() != null) {
                    item.setIcon(
                            BitmapFactory.decodeByteArray(result.getData(), 0, result.getData().length));
                }
                items.add(item);
            }
        }
        return items;
    }

    public Collection<MultiTypeDelegate> toTaskItems(Collection<RecordDetail> datas) {
        Collection<MultiTypeDelegate> entities = new LinkedList<>();
        for (RecordDetail data : datas) {
            entities.add(toTaskItem(data));
        }
        return entities;
    }

    /**
     * The current params are read once, before the loop, so every item is compared against the
     * same snapshot. Null details give an empty collection.
     */
    public Collection<MultiTypeDelegate> toParamItems(Collection<BookInfo> details) {
        Collection<MultiTypeDelegate> entities = new LinkedList<>();
        BookInfo bookInfo = ParamsCacheFactory.asProvider().get().getCurrentParams();
        if (details != null) {
            for (BookInfo record : details) {
                entities.add(buildParamView(record, bookInfo));
            }
        }
        return entities;
    }

}
