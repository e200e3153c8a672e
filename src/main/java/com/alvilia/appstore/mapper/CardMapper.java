package com.alvilia.appstore.mapper;

import com.alvilia.android.architecture.domain.BaseState;
import com.alvilia.android.architecture.domain.DefaultRecord;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.MediaItem;
import com.alvilia.android.architecture.domain.TaskInfo;
import com.alvilia.android.architecture.domain.reader.ReaderController;
import com.alvilia.android.architecture.domain.params.ProductDetail;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.appstore.adapter2.AppItem;
import com.alvilia.appstore.adapter2.AppUpdateItem;
import com.alvilia.appstore.adapter2.BannerItem;
import com.alvilia.appstore.adapter2.DownloadManageAdapter;
import com.alvilia.appstore.adapter2.DownloadTitleItem;
import com.alvilia.appstore.adapter2.ItemCollection;
import com.alvilia.appstore.adapter2.RankedItem;
import com.alvilia.appstore.adapter2.TabMessageAdapter;
import com.alvilia.appstore.ui.view.contract.SelectionView;
import com.alvilia.appstore.uitls.ItemType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * 卡片适配项转换
 */

public class CardMapper {

    /**
     * Never read here. It is only handed to the items built below, so every such item shares this
     * one instance.
     */
    private final ReaderController repository;


    @Inject
    public CardMapper(ReaderController repository) {
        this.repository = repository;
    }

    /**
     * Wraps the TaskInfo unchanged. toCardList uses it for entries that are not download tasks.
     */
    private MultiTypeDelegate toSeparatorItem(TaskInfo taskInfo) {
        return new BannerItem(taskInfo);
    }

    /**
     * Slots are filled by position, not by matching names: the url becomes the title, the file
     * name the category, the title the author, and so on. Progress is turned into text by
     * concatenation, so 42 becomes "42". Unlike toCard and toCardView, the save path is copied
     * into the download url slot. A null task gives an item carrying only its position, handler
     * and repository.
     */
    private MultiTypeDelegate toIndexedCardItem(DownloadTask task, int position, SelectionView selectionHandler) {
        RankedItem jsonItem = new RankedItem(position, selectionHandler, repository);
        if (task != null) {
            jsonItem.setIndex(task.getState());
            jsonItem.setTitle(task.getUrl());
            jsonItem.setCategory(task.getFileName());
            jsonItem.setAuthor(task.getTitle());
            jsonItem.setSize(task.getAuthor());
            jsonItem.setScore(task.getProgress() + "");
            jsonItem.setRating(task.getMimeType());
            jsonItem.setVersion(task.getExtension());
            jsonItem.setIconUrl(task.getSource());
            jsonItem.setSubtitle(task.getFolder());
            jsonItem.setProgress(task.getStatus());
            jsonItem.setStatus(task.getRetryCount());
            jsonItem.setInfo(task.getLink());
            jsonItem.setDownloadUrl(task.getSavePath());
        }
        return jsonItem;
    }

    /**
     * Overwrites the caller's record, setting its count to the ordinal of ItemType.TOPIC before
     * wrapping it, so the input object is changed as a side effect.
     */
    private MultiTypeDelegate toTopicItem(DefaultRecord result) {
        result.setCount(ItemType.TOPIC.ordinal());
        return new TabMessageAdapter(result);
    }

    /**
     * result is used without a null check. Each item gets the position passed in, and toParamCards
     * passes the same value for every element.
     */
    private AppUpdateItem toParamCardItem(int position, ProductDetail result, SelectionView selectionHandler) {
        AppUpdateItem item = new AppUpdateItem(position, selectionHandler, repository);
        item.setIndex(result.getProductId());
        item.setCategory(result.getOrigin());
        item.setVersion(result.getDescription());
        item.setSize(result.getRemark());
        item.setNewVersion(result.getCategory());
        item.setIconUrl(result.getTag());
        item.setPublishTime(result.getColor());
        item.setRating(result.getModel());
        item.setTitle(result.getMaterial());
        item.setStatus(result.getSales());
        item.setProgress(result.getStock());
        return item;
    }

    /**
     * Fills the same slots with the same values as toCard, just in a different setter order, and
     * returns the concrete AppItem type. The save path is not copied, so the download url slot
     * keeps its default.
     */
    private AppItem toCardView(DownloadTask task, SelectionView selectionHandler) {
        AppItem jsonItem = new AppItem(selectionHandler, repository);
        if (task != null) {
            jsonItem.setIndex(task.getState());
            jsonItem.setTitle(task.getUrl());
            jsonItem.setCategory(task.getFileName());
            jsonItem.setAuthor(task.getTitle());
            jsonItem.setSize(task.getAuthor());
            jsonItem.setScore(task.getProgress() + "");
            jsonItem.setRating(task.getMimeType());
            jsonItem.setVersion(task.getExtension());
            jsonItem.setIconUrl(task.getSource());
            jsonItem.setSubtitle(task.getFolder());
            jsonItem.setProgress(task.getStatus());
            jsonItem.setStatus(task.getRetryCount());
            jsonItem.setInfo(task.getLink());
        }
        return jsonItem;
    }

    /**
     * Reused by toCards, toCardItems and toCardList. A null task yields an AppItem with no data
     * slots filled.
     */
    public MultiTypeDelegate toCard(DownloadTask task, SelectionView selectionHandler) {
        AppItem jsonItem = new AppItem(selectionHandler, repository);
        if (task != null) {
            jsonItem.setIndex(task.getState());
            jsonItem.setTitle(task.getUrl());
            jsonItem.setCategory(task.getFileName());
            jsonItem.setAuthor(task.getTitle());
            jsonItem.setSize(task.getAuthor());
            jsonItem.setScore(task.getProgress() + "");
            jsonItem.setRating(task.getMimeType());
            jsonItem.setVersion(task.getExtension());
            jsonItem.setIconUrl(task.getSource());
            jsonItem.setSubtitle(task.getFolder());
            jsonItem.setInfo(task.getLink());
            jsonItem.setProgress(task.getStatus());
            jsonItem.setStatus(task.getRetryCount());
        }
        return jsonItem;
    }

    /**
     * dividers may be null. When it is not, toCardList appends divider positions to it.
     */
    public ItemCollection toGroup(List<BaseState> tasks, List<Integer> dividers, SelectionView selectionHandler) {
        ItemCollection group = new ItemCollection();
        group.setItems(toCardList(tasks, dividers, selectionHandler));
        return group;
    }

    /**
     * item must not be null. Its url fills the info slot and first the download url slot, which
     * the download path (summary) then overwrites. The year is widened to float for the speed slot.
     */
    public DownloadManageAdapter toAppInfo(MediaItem item, SelectionView selectionHandler) {
        DownloadManageAdapter jsonItem = new DownloadManageAdapter(selectionHandler, repository);
        jsonItem.setIndex(item.getSequence());
        jsonItem.setCategory(item.getSourceUrl());
        jsonItem.setTitle(item.getTitle());
        jsonItem.setAuthor(item.getArtist());
        jsonItem.setScore(item.getLyrics());
        jsonItem.setInfo(item.getUrl());
        jsonItem.setDownloadUrl(item.getUrl());
        // The size slot receives the path here and is overwritten by the rating below, so the path
        // never reaches the item.
        jsonItem.setSize(item.getPath());
        jsonItem.setStatus(item.getTrackNumber());
        jsonItem.setRating(item.getAlbum());
        jsonItem.setVersion(item.getCover());
        jsonItem.setIconUrl(item.getCover());
        jsonItem.setDownloadUrl(item.getSummary());
        jsonItem.setProgress(item.getDuration());
        jsonItem.setSize(item.getRating());
        jsonItem.setMessage(item.getComment());
        jsonItem.setSpeed((float) item.getYear());
        return jsonItem;
    }

    /**
     * from is incremented before each use, so numbering starts one past it. For example, from = 10
     * with three tasks gives positions 11, 12 and 13. The caller's variable is not changed.
     */
    public Collection<MultiTypeDelegate> toIndexedCards(int from, Collection<DownloadTask> tasks, SelectionView selectionHandler) {
        Collection<MultiTypeDelegate> items = new ArrayList<>();
        for (DownloadTask task : tasks) {
            items.add(toIndexedCardItem(task, ++from, selectionHandler));
        }
        return items;
    }

    /**
     * Every record in results is changed by toTopicItem, which rewrites its count.
     */
    public Collection<MultiTypeDelegate> toTopicItems(Collection<DefaultRecord> results) {
        Collection<MultiTypeDelegate> items = new LinkedList<>();
        for (DefaultRecord result : results) {
            items.add(toTopicItem(result));
        }
        return items;
    }

    public Collection<MultiTypeDelegate> toCards(Collection<DownloadTask> tasks, SelectionView selectionHandler) {
        Collection<MultiTypeDelegate> items = new ArrayList<>();
        for (DownloadTask task : tasks) {
            items.add(toCard(task, selectionHandler));
        }
        return items;
    }

    /**
     * Each media item is converted first and then counted by isInProgress. Items keep their input
     * order, so the headers line up with the groups only when the input lists in-progress items
     * first. indexes needs at least two slots, and a slot is written only when its group is
     * non-empty; otherwise it keeps the caller's value.
     */
    public Collection<MultiTypeDelegate> toDownloadList(Collection<MediaItem> items, int[] indexes, SelectionView selectionHandler) {
        int totalDownloading = 0, totalDownloaded = 0;
        LinkedList<MultiTypeDelegate> downloadItems = new LinkedList<>();
        DownloadManageAdapter item;
        DownloadTitleItem separator;
        for (MediaItem itemInfo : items) {
            item = toAppInfo(itemInfo, selectionHandler);
            if (item.isInProgress()) {
                totalDownloading++;
            } else {
                totalDownloaded++;
            }
            downloadItems.add(item);
        }
        // Example with 3 downloading and 2 finished: the first header goes to 0 and its items to
        // 1–3. The second header goes to 3 + 1 = 4 and its items to 5–6, leaving indexes = {0, 4}.
        if (totalDownloading != 0) {
            separator = new DownloadTitleItem();
            separator.setShowClear(false);
            separator.setCount(totalDownloading);
            separator.setTitle("\u6b63\u5728\u4e0b\u8f7d");
            downloadItems.add(0, separator);
            indexes[0] = 0;
        }
        if (totalDownloaded != 0) {
            separator = new DownloadTitleItem();
            separator.setShowClear(false);
            separator.setCount(totalDownloaded);
            separator.setTitle("\u4e0b\u8f7d\u5b8c\u6210");
            // The +1 skips past the first header already inserted at 0. With nothing downloading
            // there is no first header, so the finished header goes to index 0.
            downloadItems.add(totalDownloading == 0 ? 0 : totalDownloading + 1, separator);
            indexes[1] = totalDownloading == 0 ? 0 : totalDownloading + 1;
        }
        return downloadItems;
    }

    /**
     * The first card is numbered start + 1, as in toIndexedCards.
     */
    public ItemCollection toIndexedCardGroup(int start, Collection<DownloadTask> items, SelectionView selectionHandler) {
        ItemCollection group = new ItemCollection();
        group.setItems(toIndexedCards(start, items, selectionHandler));
        return group;
    }

    public ItemCollection toTopicGroup(Collection<DefaultRecord> results) {
        ItemCollection group = new ItemCollection();
        group.setItems(toTopicItems(results));
        return group;
    }

    public ItemCollection toCardGroup(Collection<DownloadTask> tasks, SelectionView selectionHandler) {
        ItemCollection group = new ItemCollection();
        group.setItems(toCards(tasks, selectionHandler));
        return group;
    }

    /**
     * position counts every input element. Elements that are neither DownloadTask nor TaskInfo add
     * no entity but still advance it, and then dividers no longer match indexes in the returned
     * list. For each TaskInfo at position p, both p and p + 1 are appended. For example, [task,
     * info, task] adds 1 and 2.
     */
    public List<MultiTypeDelegate> toCardList(List<BaseState> tasks, List<Integer> dividers, SelectionView selectionHandler) {
        List<MultiTypeDelegate> entities = new LinkedList<>();
        int position = 0;
        for (BaseState task : tasks) {
            if (task instanceof DownloadTask) {
                entities.add(toCard((DownloadTask) task, selectionHandler));
            } else if (task instanceof TaskInfo) {
                if (dividers != null) {
                    dividers.add(position);
                    dividers.add(position + 1);
                }
                entities.add(toSeparatorItem((TaskInfo) task));
            }
            position++;
        }
        return entities;
    }

    /**
     * Same conversion as toCards, but collected into a LinkedList.
     */
    public Collection<MultiTypeDelegate> toCardItems(Collection<DownloadTask> tasks, SelectionView selectionHandler) {
        Collection<MultiTypeDelegate> entities = new LinkedList<>();
        for (DownloadTask task : tasks) {
            entities.add(toCard(task, selectionHandler));
        }
        return entities;
    }

    /**
     * Elements must not be null, because toParamCardItem dereferences each one.
     */
    public List<MultiTypeDelegate> toParamCards(int position, Collection<ProductDetail> results, SelectionView selectionHandler) {
        List<MultiTypeDelegate> entities = new LinkedList<>();
        for (ProductDetail result : results) {
            entities.add(toParamCardItem(position, result, selectionHandler));
        }
        return entities;
    }

    public ItemCollection toCardGroups(Collection<DownloadTask> tasks, SelectionView selectionHandler) {
        ItemCollection group = new ItemCollection();
        group.setItems(toCardItems(tasks, selectionHandler));
        return group;
    }

    /**
     * Builds through toCardView, so the items are typed AppItem, and the save path is not copied.
     */
    public List<MultiTypeDelegate> toCardViewList(Collection<DownloadTask> tasks, SelectionView selectionHandler) {
        List<MultiTypeDelegate> entities = new LinkedList<>();
        for (DownloadTask task : tasks) {
            entities.add(toCardView(task, selectionHandler));
        }
        return entities;
    }
}
