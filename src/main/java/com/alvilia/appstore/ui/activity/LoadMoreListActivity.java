/*
 * Paged list inside an LMRecyclerContainer. requestData loads the page held in page for
 * dataSource's index and count, and later pages are requested by the container's load-more handler
 * through loadMore. The presenter replies with showApps for the first list, which replaces the
 * adapter contents, and with showSummary for further pages, which appends them and tells the
 * container whether more remain. page advances only after a result with items, and refresh resets
 * it to 1. One FooterAdapter serves as both the adapter footer and the container's load-more UI.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.androidtools.helper.AppLogger;
import com.alvilia.appstore.adapter2.AppItem;
import com.alvilia.appstore.adapter2.ItemCollection;
import com.alvilia.appstore.mapper.PageMapper;
import com.alvilia.appstore.mapper.PageMapperFactory;
import com.alvilia.appstore.ui.view.FooterAdapter;
import com.alvilia.appstore.ui.view.contract.SummaryView;
import com.alvilia.appstore.ui.view.contract.UserView;
import com.alvilia.appstore.uitls.DividerItemDecoration;
import com.alvilia.android.architecture.domain.BaseRecord;
import com.galnobex.module.recycle.fix_container.LMRecyclerContainer;
import com.galnobex.module.recycle.fix_container.api.LoadMoreContainer;
import com.tendcloud.tenddata.TCAgent;

import java.util.Collection;

public class LoadMoreListActivity extends BaseRecyclerActivity
        implements UserView, SummaryView {
    LMRecyclerContainer container;
    RecyclerView recyclerView;
    FooterAdapter loadMoreUi;
    BaseRecord dataSource;
    /**
     * Number of the next page to request, starting at 1.
     */
    int page = 1;

    private void loadPage(int page) {
        // Does nothing while dataSource is null.
        if (dataSource != null) {
            getActivityComponent().loadMore(page,
                    dataSource.getIndex(),
                    dataSource.getCount(),
                    this);
        }
    }

    // the container asks for the next page
    private void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The container argument is ignored; the request always uses the current value of page.
        loadPage(page);
    }

    @Override
    public void showUser(AppItem item) {
        AppLogger.debug("Nova", "itemDownloadClick: ["
                               + item.getIndex() +
                               "][" + item.getTitle() +
                               "][" + item.getStatus() + "]");
        getActivityComponent().requestInstall(((PageMapper) PageMapperFactory.create().get()).fromCardView(item));
    }

    @Override
    public void showSummary(ItemCollection items) {
        // Appends the page, then passes isEmpty and hasItems to the container. page advances only
        // when items came back, so an empty page leaves the number unchanged for the next request.
        // For example, after a non-empty showApps page is 2, and a non-empty showSummary moves it
        // to 3.
        getAdapter().addItems(items.getItems());
        container.loadMoreFinish(items.isEmpty(), items.hasItems());
        if (items.hasItems()) page++;
    }

    @Override
    public void showApps(Collection<MultiTypeDelegate> list) {
        getAdapter().setItems(list);
        // A non-empty first load moves page from 1 to 2. An empty one calls refresh, which sets
        // page back to 1 and marks the container finished as empty with nothing more to load.
        if (list.size() != 0) {
            page++;
        }
        else {
            refresh();
        }
    }

    @Override
    protected void initContent() {
        // Keeps an existing footer, so a second initContent call reuses the same FooterAdapter
        // instance.
        if (loadMoreUi == null) {
            loadMoreUi = new FooterAdapter();
        }
        container.setLoadMoreHandler(this::onLoadMore);
        container.setLoadMoreUIHandler(loadMoreUi);
        // Shows the loading UI while the first page is still being fetched.
        container.setShowLoadingForFirstPage(true);
        getAdapter().addFooter(loadMoreUi);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The 90dp value is converted to pixels and passed as the first inset.
        return new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL)
                .setInsets(DensityUtils.dpToPx(getContext(), 90), 0, 0, 0);
    }

    @Override
    public Context getContext() {
        return contextRef.get();
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().setView(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        TCAgent.onPageStart(this, getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, getClass().getSimpleName());
    }

    @Override
    protected void requestData() {
        if (dataSource != null) {
            getActivityComponent().loadList(dataSource.getIndex(),
                    dataSource.getCount(),
                    page,
                    this);
        }
    }

    public void refresh() {
        // Does nothing before container is set; otherwise it resets paging and reports an empty,
        // finished state.
        if (container != null) {
            page = 1;
            container.loadMoreFinish(true, false);
        }
    }
}
