/*
 * Maps page-level domain data onto adapter items: comments, classify sections with tag children,
 * category containers, banners, parameter rows and conversation rows. It also rebuilds a
 * DownloadTask from an AppItem and a ProductDetail from an AppUpdateItem. Private helpers convert
 * one element each, and public methods loop over inputs and sometimes add a placeholder or header
 * item. No state is kept.
 */
package com.alvilia.appstore.mapper;

import com.alvilia.android.architecture.domain.BaseRecord;
import com.alvilia.android.architecture.domain.ContentInfo;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.KeyValueGroup;
import com.alvilia.android.architecture.domain.KeyValueRange;
import com.alvilia.android.architecture.domain.ListItem;
import com.alvilia.android.architecture.domain.PageResult;
import com.alvilia.android.architecture.domain.RequestConfig;
import com.alvilia.android.architecture.domain.TaskInfo;
import com.alvilia.android.architecture.domain.params.ProductDetail;
import com.alvilia.androidtools.base.ListItemAdapter.OnItemClickListener;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.adapter.ViewFactory;
import com.alvilia.appstore.R;
import com.alvilia.appstore.adapter2.AppItem;
import com.alvilia.appstore.adapter2.AppUpdateItem;
import com.alvilia.appstore.adapter2.BannerItem;
import com.alvilia.appstore.adapter2.CommentItem;
import com.alvilia.appstore.adapter2.DefaultBannerItem;
import com.alvilia.appstore.adapter2.DescriptionItem;
import com.alvilia.appstore.adapter2.EmConversationAdapter;
import com.alvilia.appstore.adapter2.FavourContainerItem;
import com.alvilia.appstore.adapter2.GameClassifyItemAdapter;
import com.alvilia.appstore.adapter2.GameClassifySectionAdapter;
import com.alvilia.appstore.adapter2.ItemCollection;
import com.alvilia.appstore.adapter2.SingleFavourItem;
import com.alvilia.appstore.adapter2.SoftwareBannerItem;
import com.alvilia.appstore.adapter2.TabItem;
import com.galnobex.github.dragfullview.a.DragListener;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 页面适配器转换
 */
@Singleton
public class PageMapper {

    @Inject
    public PageMapper() {
    }

    /**
     * Returns the task the item wraps, undoing toCategoryView.
     */
    public DownloadTask fromCategoryView(SingleFavourItem entity) {
        return entity.getSoftware();
    }

    /**
     * The language fills the content slot, the description the date slot and the author the user
     * name.
     */
    private MultiTypeDelegate toCategoryHeaderView(ContentInfo productHeader) {
        CommentItem item = new CommentItem();
        item.setContent(productHeader.getLanguage());
        item.setRating(productHeader.getRating());
        item.setDate(productHeader.getDescription());
        item.setUserName(productHeader.getAuthor());
        return item;
    }

    /**
     * The value must hold an integer: "12" gives code 12, while "abc" makes Integer.parseInt throw
     * NumberFormatException.
     */
    private MultiTypeDelegate toTagView(KeyValueRange keyValueRange, String label) {
        GameClassifyItemAdapter classifyAdapter = new GameClassifyItemAdapter();
        classifyAdapter.setLabel(label);
        classifyAdapter.setTitle(keyValueRange.getKey());
        classifyAdapter.setCode(Integer.parseInt(keyValueRange.getValue()));
        return classifyAdapter;
    }

    /**
     * The description must not be null. "101" is checked before "102", so a description holding
     * both, such as "101,102", gets the online icon; one holding neither gets the chess icon. The
     * same description is also the label of every child tag.
     */
    private MultiTypeDelegate toClassifyView(KeyValueGroup data, OnItemClickListener listener) {
        GameClassifySectionAdapter sectionAdapter = new GameClassifySectionAdapter(data);
        sectionAdapter.setItemClickListener(listener);
        sectionAdapter.setIconRes(data.getDescription().contains("101") ? R.drawable.icon_game_classify_online : data.getDescription().contains("102") ? R.drawable.icon_game_classify_offline : R.drawable.icon_game_classify_chess);
        sectionAdapter.setItems(toTagViews(data.getItems(), data.getDescription()));
        return sectionAdapter;
    }

    private TabItem toGameView(BaseRecord url) {
        return new TabItem(url);
    }

    private SingleFavourItem toCategoryView(DownloadTask software) {
        return new SingleFavourItem(software);
    }

    /**
     * position goes straight to the item constructor. toParamViews passes its width argument here.
     */
    private AppUpdateItem toParamView(ProductDetail entity, int position) {
        AppUpdateItem item = new AppUpdateItem(position);
        item.setIndex(entity.getProductId());
        item.setCategory(entity.getOrigin());
        item.setVersion(entity.getDescription());
        item.setSize(entity.getRemark());
        item.setNewVersion(entity.getCategory());
        item.setIconUrl(entity.getTag());
        item.setPublishTime(entity.getColor());
        item.setRating(entity.getModel());
        item.setTitle(entity.getMaterial());
        item.setStatus(entity.getSales());
        item.setProgress(entity.getStock());
        return item;
    }

    /**
     * position is not used.
     */
    private BannerItem toSeparatorView(TaskInfo dividerEntity, int position) {
        return new BannerItem(dividerEntity);
    }

    private Collection<MultiTypeDelegate> toTagViews(Collection<KeyValueRange> categoryEntities, String label) {
        Collection<MultiTypeDelegate> entities = new LinkedList<>();
        for (KeyValueRange entity : categoryEntities) {
            entities.add(toTagView(entity, label));
        }
        return entities;
    }

    /**
     * A null or empty list gives an empty list.
     */
    private List<ViewFactory> toCategoryViews(List<DownloadTask> details) {
        List<ViewFactory> entities = new LinkedList<>();
        if (details == null || details.size() == 0)
            return entities;
        for (DownloadTask detail : details) {
            entities.add(toCategoryView(detail));
        }
        return entities;
    }

    /**
     * Reverses toCard's slot mapping. A null entity gives an empty DownloadTask. The size is
     * concatenated into text for the author, the score goes to the progress text and getProgress2
     * supplies the status.
     */
    public DownloadTask fromCardView(AppItem entity) {
        DownloadTask detail = new DownloadTask();
        if (entity != null) {
            detail.setFileName(entity.getCategory());
            detail.setState(entity.getIndex());
            detail.setUrl(entity.getTitle());
            detail.setTitle(entity.getAuthor());
            detail.setAuthor(entity.getSize() + "");
            detail.setProgressText(entity.getScore());
            detail.setMimeType(entity.getRating());
            detail.setExtension(entity.getVersion());
            detail.setSource(entity.getIconUrl());
            detail.setFolder(entity.getSubtitle());
            detail.setLink(entity.getInfo());
            detail.setStatus(entity.getProgress2());
            detail.setRetryCount(entity.getStatus());
            detail.setSavePath(entity.getDownloadUrl());
        }
        return detail;
    }

    /**
     * entity must not be null. In-stock is derived as "new version slot is non-null". Status and
     * progress are not copied back, so sales and stock keep the new ProductDetail's defaults.
     */
    public ProductDetail fromParamView(AppUpdateItem entity) {
        ProductDetail detail = new ProductDetail();
        detail.setProductId(entity.getIndex());
        detail.setOrigin(entity.getCategory());
        detail.setInStock(entity.getNewVersion() != null);
        detail.setRemark(entity.getSize());
        detail.setCategory(entity.getNewVersion());
        detail.setTag(entity.getIconUrl());
        detail.setColor(entity.getPublishTime());
        detail.setMaterial(entity.getTitle());
        detail.setModel(entity.getRating());
        detail.setDescription(entity.getVersion());
        return detail;
    }

    /**
     * Returns null for a null config, so callers must check the result.
     */
    public EmConversationAdapter toModuleView(RequestConfig entity, DragListener dragListener) {
        if (entity != null) {
            EmConversationAdapter view = new EmConversationAdapter();
            view.setContent(entity.getHost());
            view.setTitle(entity.getEndpoint());
            view.setChatId(entity.getAccountName());
            view.setGroupId(entity.getToken());
            view.setTime(entity.getLocale());
            view.setActionText(entity.getPath());
            view.setListener(dragListener);
            view.setBlocked(entity.isEnabled());
            view.setAvatarInfo(entity.getOptions());
            return view;
        } else {
            return null;
        }
    }

    /**
     * Returns null, not an empty collection, for a null page. Otherwise the description item
     * always comes first, and the total is turned into text, e.g. 8 becomes "8". The container of
     * category items follows only when entries is non-empty.
     */
    public Collection<MultiTypeDelegate> toCategoryDetailViews(PageResult productCategory) {
        if (productCategory == null)
            return null;
        Collection<MultiTypeDelegate> entities = new LinkedList<>();
        DescriptionItem descriptionView = new DescriptionItem();
        descriptionView.setDescription(productCategory.getFolder());
        descriptionView.setExtraText(productCategory.getLink());
        descriptionView.setText2(productCategory.getTotal() + "");
        entities.add(descriptionView);
        if (productCategory.getEntries() != null && productCategory.getEntries().size() != 0) {
            FavourContainerItem categoryView = new FavourContainerItem();
            categoryView.setItems(toCategoryViews(productCategory.getEntries()));
            entities.add(categoryView);
        }
        return entities;
    }

    public Collection<MultiTypeDelegate> toCategoryHeaders(Collection<ContentInfo> productHeaders) {
        Collection<MultiTypeDelegate> entities = new LinkedList<>();
        for (ContentInfo productHeader : productHeaders) {
            entities.add(toCategoryHeaderView(productHeader));
        }
        return entities;
    }

    public Collection<MultiTypeDelegate> toClassifyViews(Collection<KeyValueGroup> datas, OnItemClickListener listener) {
        Collection<MultiTypeDelegate> entities = new LinkedList<>();
        for (KeyValueGroup data : datas) {
            entities.add(toClassifyView(data, listener));
        }
        return entities;
    }

    /**
     * Adds one banner per list item, using its summary as the image url. Null or empty input gives
     * an empty list.
     */
    public Collection<MultiTypeDelegate> toSimpleViews(List<ListItem> listItems) {
        List<MultiTypeDelegate> picList = new LinkedList<>();
        if (listItems == null || listItems.size() == 0)
            return picList;
        for (ListItem entity : listItems) {
            SoftwareBannerItem item = new SoftwareBannerItem();
            item.setImageUrl(entity.getSummary());
            picList.add(item);
        }
        return picList;
    }

    /**
     * width is passed on as each item's position, so all items share the same value.
     */
    public List<MultiTypeDelegate> toParamViews(Collection<ProductDetail> parameters, int width) {
        List<MultiTypeDelegate> entities = new LinkedList<>();
        for (ProductDetail entity : parameters) {
            entities.add(toParamView(entity, width));
        }
        return entities;
    }

    public ItemCollection toCategoryGroup(Collection<ContentInfo> headers) {
        ItemCollection group = new ItemCollection();
        group.setItems(toCategoryHeaders(headers));
        return group;
    }

    /**
     * Never returns an empty list: with no tasks, a single DefaultBannerItem is added as a
     * placeholder. width reaches toSeparatorView but is not used there.
     */
    public List<ViewFactory> toSeparatorViews(Collection<TaskInfo> tasks, int width) {
        List<ViewFactory> entities = new LinkedList<>();
        for (TaskInfo task : tasks) {
            entities.add(toSeparatorView(task, width));
        }
        if (entities.size() == 0) {
            entities.add(new DefaultBannerItem());
        }
        return entities;
    }

    /**
     * Adds one TabItem per record, in input order.
     */
    public List<TabItem> toGameViews(Collection<BaseRecord> urls) {
        List<TabItem> entities = new LinkedList<>();
        for (BaseRecord url : urls) {
            entities.add(toGameView(url));
        }
        return entities;
    }
}
