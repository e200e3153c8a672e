/*
 * Shows a paged, pull-to-refresh list of games with a banner header and a tabs header.
 * onInitialLoad requests loadPage(2). onEmptyShown, also run on every pull, requests
 * loadIndexed(3) and a first category batch of 20; later pages go through loadItems to
 * loadAppsByCategory. Results come back through showTags for the banner, showMessage for its
 * title, showAppInfos for the tabs and showApps for the list. onStart2 and onStop2 push the
 * repository's download tasks into list items that implement Listener. One FooterAdapter serves as
 * both the load-more UI handler and the footer item, and one header view serves as the refresh
 * header and UI handler.
 */
package com.alvilia.appstore.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvilia.android.architecture.data.support.BundleBuilderProvider;
import com.alvilia.android.architecture.domain.DownloadTaskDto;
import com.alvilia.android.architecture.domain.reader.Listener;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.adapter.ViewFactory;
import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.appstore.adapter2.BannerAdapter;
import com.alvilia.appstore.adapter2.TabItem;
import com.alvilia.appstore.adapter2.TabsItem;
import com.alvilia.appstore.navigation.ActivityNavigator;
import com.alvilia.appstore.navigation.NavigatorFactory;
import com.alvilia.appstore.ui.activity.RxSearchActivity_;
import com.alvilia.appstore.ui.view.FooterAdapter;
import com.alvilia.appstore.ui.view.ProgressRhombusView;
import com.alvilia.appstore.ui.view.RefreshHeaderView;
import com.alvilia.appstore.ui.view.contract.AppListView;
import com.alvilia.appstore.ui.view.contract.DataView;
import com.alvilia.appstore.ui.view.contract.LifecycleView;
import com.alvilia.appstore.ui.view.contract.MessageView;
import com.alvilia.appstore.ui.view.contract.TagView;
import com.alvilia.appstore.uitls.DividerItemDecoration;
import com.galnobex.module.recycle.fix_container.PTRLMRecyclerContainer;
import com.galnobex.module.recycle.fix_container.api.LoadMoreContainer;
import com.galnobex.module.recycle.fix_container.api.LoadMoreUIHandler;
import com.galnobex.module.recycle.fix_container.api.PTRContainer;
import com.galnobex.module.recycle.fix_container.api.PTRCallback;
import com.galnobex.module.recycle.fix_container.api.PTRUIHandler;
import com.galnobex.module.recycle.fix_container.handler.PTRHandler;
import com.tendcloud.tenddata.TCAgent;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class GameBaseFragment extends RefreshListFragment implements MessageView, DataView, LifecycleView,TagView {

    RecyclerView recyclerView;

    PTRLMRecyclerContainer refreshContainer;

    FooterAdapter footerAdapter;
    RefreshHeaderView headerView;

    BannerAdapter bannerAdapter;

    private void onSearchClick(View v) {
        ActivityNavigator navigator = NavigatorFactory.getInstance().get();
        // The clicked view is cast to TextView and its text is sent to the search activity as the
        // "keyword" extra.
        navigator.startActivityWithBundle(
                getContext(),
                RxSearchActivity_.class,
                BundleBuilderProvider.getProvider().get().putString("keyword", ((TextView) v).getText().toString()).getBundle()
        );
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Dividers are inset 90dp from the left, with group insets of 0.
        return new DividerItemDecoration(getContext(), 1)
                .setInsets(DensityUtils.dpToPx(getContext(), 90.0F), 0, 0, 0)
                .setGroupInsets(true, 0, DensityUtils.dpToPx(getContext(), 0.0F));
    }

    @Override
    protected void loadItems(int pageSize, int pageIndex) {
        getAccountService().loadAppsByCategory(pageSize, pageIndex, this);
    }


    @Override
    public void onItemSelected(MultiTypeDelegate multiTypeDelegate) {
        // Only the row holding the selected item is redrawn.
        int index = getAdapter().indexOfItem(multiTypeDelegate);
        getAdapter().notifyItemChanged(index);
    }

    @Override
    public void showMessage(String message) {
        if (bannerAdapter != null) {
            bannerAdapter.setTitle(message);
        }
    }

    @Override
    public void showApps(Collection<MultiTypeDelegate> apps) {
        super.showApps(apps);
        getAdapter().setItems(apps);
        // A null or empty list calls refresh(), which resets paging and marks load-more as
        // finished with no more pages.
        if (apps == null || apps.size() == 0) {
            refresh();
        }
    }

    @Override
    public void showTags(List<ViewFactory> tags) {
        // The first call creates the banner with the title "游戏", hooks its clicks to search and
        // inserts it as header 0. Later calls only swap its items and notify the headers.
        if (null == bannerAdapter) {
            bannerAdapter = new BannerAdapter(tags);
            bannerAdapter.setTitle("游戏");
            bannerAdapter.setBannerClickListener(v -> onSearchClick(v));
            getAdapter().insertHeader(0,bannerAdapter);
        } else {
            bannerAdapter.setItems(tags);
            getAdapter().notifyHeadersChanged();
        }
    }

    @Override
    public void showAppInfos(List<TabItem> appInfos) {
        TabsItem item = new TabsItem();
        item.setTabs(appInfos);
        // Each call appends a new tabs header.
        getAdapter().addHeader(item);
    }

    @Override
    protected AppListView getPresenterView() {
        return this;
    }

    @Override
    protected LoadMoreUIHandler createLoadMoreUIHandler() {
        // Created lazily and shared with createDataAdapter, so the same instance is both the
        // load-more UI and the footer item, whichever method runs first.
        if (footerAdapter == null) {
            footerAdapter = new FooterAdapter();
        }
        return footerAdapter;
    }

    @Override
    protected MultiTypeDelegate createDataAdapter() {
        if (footerAdapter == null) {
            footerAdapter = new FooterAdapter();
        }
        return footerAdapter;
    }

    @Override
    protected LoadMoreContainer getLoadMoreContainer() {
        return refreshContainer;
    }

    @Override
    public void onStart2() {
        // Nothing happens when the task map is null or empty. Each Listener item is looked up by
        // the id from getProgress(). A match receives its task; an item with no match receives
        // null, so it drops any earlier task. onStop2 repeats this same pass.
        Map<Integer, DownloadTaskDto> tasks = getComponent().getRepository().getChapters();
        if (tasks != null && tasks.size() != 0) {
            for (MultiTypeDelegate item : getAdapter().getItems()) {
                if (item instanceof Listener) {
                    Listener listener = (Listener) item;
                    int appId = listener.getProgress();
                    if (tasks.containsKey(appId)) {
                        listener.onChapterLoaded(tasks.get(appId));
                        continue;
                    }
                    listener.onChapterLoaded((DownloadTaskDto) null);
                }
            }
        }
    }

    @Override
    public void onStop2() {
        Map<Integer, DownloadTaskDto> tasks = getComponent().getRepository().getChapters();
        if (tasks != null && tasks.size() != 0) {
            for (MultiTypeDelegate item : getAdapter().getItems()) {
                if (item instanceof Listener) {
                    Listener listener = (Listener) item;
                    int appId = listener.getProgress();
                    if (tasks.containsKey(appId)) {
                        listener.onChapterLoaded(tasks.get(appId));
                        continue;
                    }
                    listener.onChapterLoaded((DownloadTaskDto) null);
                }
            }
        }
    }

    @Override
    protected PTRContainer getContainer() {
        return refreshContainer;
    }

    @Override
    protected PTRUIHandler getLoadMoreHandler() {
        // The header view is created lazily and shared with getHeaderView, so only one instance
        // exists.
        if (headerView == null) {
            headerView = ProgressRhombusView.create(getContext());
        }
        return headerView;
    }

    @Override
    protected PTRCallback getPTRHandler() {
        // Every pull event triggers onEmptyShown(), whatever the event's state.
        return new PTRHandler() {
            @Override
            public void onRefreshBegin(PTRContainer event) {
                onEmptyShown();
            }
        };
    }

    @Override
    protected View getHeaderView() {
        if (headerView == null) {
            headerView = ProgressRhombusView.create(getContext());
        }
        return headerView;
    }

    @Override
    protected BaseInjectFragment getSelf() {
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Page start and end are reported to TCAgent under the class's simple name.
        TCAgent.onPageStart(getContext(), getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        TCAgent.onPageEnd(getContext(), getClass().getSimpleName());
    }

    @Override
    protected void onInitialLoad() {
        // Adds 432 px of bottom padding to the content before the first page is requested.
        refreshContainer.setContentPadding(0, 0, 0, 432);
        getAccountService().loadPage(2);
    }

    @Override
    protected void onEmptyShown() {
        getAccountService().loadIndexed(3);
        getAccountService().loadCategory(20, this);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

}
