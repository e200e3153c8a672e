/*
 * Adds page counting and load-more paging on top of the inject fragment's list. initRecyclerView
 * takes the subclass's load-more container, routes its load-more events to onLoadMore, installs
 * the subclass's UI handler and adds its footer to the adapter. Each load-more request passes the
 * fixed page size and the current page to loadItems. showSummary appends the results and advances
 * the page when the collection reports more items. showApps and refresh start the count over at
 * page 1.
 */
package com.alvilia.appstore.ui.fragment;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.appstore.adapter2.ItemCollection;
import com.alvilia.appstore.ui.view.contract.SummaryView;
import com.galnobex.module.recycle.fix_container.api.LoadMoreContainer;
import com.galnobex.module.recycle.fix_container.api.LoadMoreUIHandler;

import java.util.Collection;

public abstract class BaseListFragment extends BaseInjectFragment implements SummaryView {
    LoadMoreContainer loadMoreContainer;

    /**
     * The page counter is 1-based and always holds the next page to request. After a non-empty
     * first page from showApps it is 2, so the first load-more asks for page 2.
     */
    private int page = 1;

    void onLoadMore(LoadMoreContainer frame) {
        // No page is requested while the empty view is shown.
        if (!isShowingEmpty()) {
            loadItems(getPageSize(), page);
        }
    }

    /**
     * 获取加载更多的容器
     */
    protected abstract LoadMoreContainer getLoadMoreContainer();

    /**
     * 加载信息
     *
     */
    protected abstract void loadItems(int pageSize, int pageIndex);

    /**
     * 设置加载更多的提示信息
     */
    protected abstract LoadMoreUIHandler createLoadMoreUIHandler();

    /**
     * 创建适配器
     */
    protected abstract MultiTypeDelegate createDataAdapter();

    @Override
    public void showBanner(ErrorResult error) {
        // Only two error types are handled and any other type shows nothing. Refresh errors go to
        // the inherited banner, and load-more errors go to the container's footer with code 0.
        switch (error.getType()) {
            case REFRESH_REQUEST:
                super.showBanner(error);
                break;
            case LOAD_MORE_REQUEST:
                if (loadMoreContainer != null) {
                    loadMoreContainer.loadMoreError(0, error.getMessage());
                }
                break;
        }
    }

    public int getPageSize() {
        return 20;
    }

    /**
     * 显示信息的汇总
     *
     * @param collection 信息的汇总
     */
    @Override
    public void showSummary(ItemCollection collection) {
        // For example, a batch of 20 on page 2 is appended and the counter moves to 3; an empty
        // batch adds nothing. loadMoreFinish runs either way, so the container always leaves its
        // loading state.
        if (!collection.isEmpty()) {
            getAdapter().addItems(collection.getItems());
        }
        loadMoreContainer.loadMoreFinish(collection.isEmpty(), collection.hasItems());
        if (collection.hasItems()) {
            page++;
        }
    }

    @Override
    public void showApps(Collection<MultiTypeDelegate> apps) {
        super.showApps(apps);
        // The counter is reset before it is advanced. A non-empty first page leaves it at 2, and a
        // null or empty one leaves it at 1.
        resetPage();
        if (apps != null && apps.size() != 0) {
            page++;
        }
        if (loadMoreContainer != null) {
            loadMoreContainer.loadMoreFinish(apps == null || apps.isEmpty(), true);
        }
    }

    public void refresh() {
        if (loadMoreContainer != null) {
            resetPage();
            // Marks the list as empty with no more pages. The page is only reset when a container
            // exists.
            loadMoreContainer.loadMoreFinish(true, false);
        }
    }

    public void resetPage(){
        page = 1;
    }

    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        // This runs after super.initRecyclerView() because the footer is added through
        // getAdapter().
        loadMoreContainer = getLoadMoreContainer();
        if (loadMoreContainer != null) {
            loadMoreContainer.setLoadMoreHandler(frame -> onLoadMore(frame));
            loadMoreContainer.setLoadMoreUIHandler(createLoadMoreUIHandler());
            loadMoreContainer.setShowLoadingForFirstPage(false);
            getAdapter().addFooter(createDataAdapter());
        }
    }
}
