package com.alvilia.appstore.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvilia.android.architecture.domain.DownloadTaskDto;
import com.alvilia.android.architecture.domain.reader.Listener;
import com.alvilia.android.architecture.domain.params.CounterResponse;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.appstore.adapter2.ItemCollection;
import com.alvilia.appstore.ui.view.FooterAdapter;
import com.alvilia.appstore.ui.view.ProgressRhombusView;
import com.alvilia.appstore.ui.view.RefreshHeaderView;
import com.alvilia.appstore.ui.view.contract.AppListView;
import com.alvilia.appstore.ui.view.contract.LifecycleView;
import com.alvilia.appstore.uitls.DividerItemDecoration;
import com.galnobex.module.recycle.fix_container.PTRLMRecyclerContainer;
import com.galnobex.module.recycle.fix_container.api.LoadMoreContainer;
import com.galnobex.module.recycle.fix_container.api.LoadMoreUIHandler;
import com.galnobex.module.recycle.fix_container.api.PTRUIHandler;
import com.galnobex.module.recycle.fix_container.api.PTRCallback;
import com.galnobex.module.recycle.fix_container.api.PTRContainer;
import com.galnobex.module.recycle.fix_container.handler.PTRHandler;

import java.util.Collection;
import java.util.Map;

/**
 * Pull-to-refresh list of one tab's apps, loaded 20 per page. tabDto comes from the fragment
 * arguments.
 */
public class AppListFragment extends RefreshListFragment implements LifecycleView, AppListView {

    PTRLMRecyclerContainer container;
    RecyclerView recyclerView;

    FooterAdapter listAdapter;
    RefreshHeaderView emptyView;
    CounterResponse tabDto;
    /**
     * Count of items loaded so far. It is passed to loadMoreApps and reset on refresh.
     */
    int itemCount;

    @Override
    protected PTRContainer getContainer() {
        return container;
    }


    @Override
    protected PTRCallback getPTRHandler() {
        return new PTRHandler() {
            @Override
            public void onRefreshBegin(PTRContainer event) {
                AppListFragment.this.onEmptyShown();
            }
        };
    }

    /**
     * The count is reset even without a tab, but then nothing is requested. Asks for page 1 with
     * 20 items.
     */
    @Override
    protected void onEmptyShown() {
        itemCount = 0;
        if(tabDto == null) return;
        getAccountService().loadDetailsPage(20, 1, tabDto.getCount(), this);
    }

    @Override
    protected void onInitialLoad() {
    }

    /**
     * Assumes tabDto is set. Passes the running item count along with the page.
     */
    @Override
    protected void loadItems(int position, int currentPage) {
        getAccountService().loadFilteredPage(currentPage, 20, tabDto.getCount(), itemCount, this);
    }

    /**
     * Shares one FooterAdapter with createLoadMoreUIHandler, created on first use, so data and
     * footer live in one adapter.
     */
    @Override
    protected MultiTypeDelegate createDataAdapter() {
        if (listAdapter == null)
            listAdapter = new FooterAdapter();
        return listAdapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * The same ProgressRhombusView also serves as the load-more handler.
     */
    @Override
    protected View getHeaderView() {
        if (emptyView == null)
            emptyView = ProgressRhombusView.create(getContext());
        return emptyView;
    }

    @Override
    protected LoadMoreContainer getLoadMoreContainer() {
        return container;
    }

    /**
     * Returns the header view, creating it if the header was not requested yet.
     */
    @Override
    protected PTRUIHandler getLoadMoreHandler() {
        if (emptyView == null)
            emptyView = ProgressRhombusView.create(getContext());
        return emptyView;
    }

    @Override
    protected LoadMoreUIHandler createLoadMoreUIHandler() {
        if (listAdapter == null)
            listAdapter = new FooterAdapter();
        return listAdapter;
    }

    @Override
    protected BaseListFragment getSelf() {
        return this;
    }

    /**
     * Divider inset 124 dp from the left, for example 372 px at density 3.
     */
    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), 1);
        return dividerItemDecoration.setInsets(DensityUtils.dp2px(getContext(), 124), 0, 0, 0);
    }

    @Override
    protected AppListView getPresenterView() {
        return this;
    }

    /**
     * Rows are added before the empty check. A null or empty batch shows the empty state.
     * Otherwise the count is set to this batch's size.
     */
    @Override
    public void showApps(Collection<MultiTypeDelegate> data) {
        super.showApps(data);
        getAdapter().setItems(data);
        if (data == null || data.size() == 0) {
            refresh();
        } else {
            itemCount = data.size();
        }
    }

    /**
     * Adds each batch's size to the count, for example 20 + 20 = 40.
     */
    @Override
    public void showSummary(ItemCollection items) {
        super.showSummary(items);
        itemCount += items.size();
    }

    /**
     * Redraws only the row that holds the selected model.
     */
    @Override
    public void onItemSelected(MultiTypeDelegate model) {
        int position = getAdapter().indexOfItem(model);
        getAdapter().notifyItemChanged(position);
    }

    /**
     * Reattaches download state to rows. A row whose getProgress() key has a task gets that task;
     * others get null, which clears old state. With no tasks at all, the method returns early and
     * rows keep their current state.
     */
    @Override
    public void onStart2() {
        if (getActivity() == null) {
            return;
        }
        Map<Integer, DownloadTaskDto> downLoadDatas = getComponent().getRepository().getChapters();

        if (downLoadDatas == null || downLoadDatas.size() == 0)
            return;
        for (MultiTypeDelegate model : getAdapter().getItems()) {
            if (model instanceof Listener) {
                Listener appModel = (Listener) model;
                int id = appModel.getProgress();
                if (downLoadDatas.containsKey(id)) {
                    appModel.onChapterLoaded(downLoadDatas.get(id));
                } else {
                    appModel.onChapterLoaded((DownloadTaskDto) null);
                }
            }
        }
    }

    @Override
    public void onStop2() {
    }

    public CounterResponse getTabDto() {
        return tabDto;
    }
}
