/*
 * Lists the apps for one DefaultRecord. loadItems pages through searchApps using the record's
 * index as a string, onInitialLoad adds a topic header built from the record, and onEmptyShown
 * asks loadTagged for 20 entries. Results come back through showApps, which sets the adapter
 * items. One FooterAdapter is both the data adapter and the load-more footer, and TCAgent page
 * tracking brackets onStart and onStop.
 */
package com.alvilia.appstore.ui.fragment;

import android.support.v7.widget.RecyclerView;

import com.alvilia.android.architecture.domain.DefaultRecord;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.appstore.mapper.ListMapper;
import com.alvilia.appstore.mapper.ListMapperFactory;
import com.alvilia.appstore.ui.view.FooterAdapter;
import com.alvilia.appstore.ui.view.contract.AppListView;
import com.alvilia.appstore.uitls.DividerItemDecoration;
import com.galnobex.module.recycle.fix_container.LMRecyclerContainer;
import com.tendcloud.tenddata.TCAgent;

import java.util.Collection;

public class ItemListFragmentBase extends BaseListFragment implements AppListView {
    /**
     * Set from the "itemDto" argument; loadItems, onInitialLoad and onEmptyShown all call getIndex
     * on it, so it must be present before any of them runs.
     */
    DefaultRecord item;
    LMRecyclerContainer loadMoreContainer;
    RecyclerView recyclerView;
    com.alvilia.appstore.ui.view.FooterAdapter adapter4;

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Divider inset 16 dp on both the left and the right, so separator lines stop short of
        // both edges.
        return new DividerItemDecoration(getContext(),
                1).setInsets(DensityUtils.dpToPx(getContext(), 16.0F), 0,
                DensityUtils.dpToPx(getContext(), 16.0F), 0);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected void loadItems(int pageSize, int page) {
        // The page size comes before the page, and the record index is sent as its decimal string;
        // for example, index 7 becomes "7".
        getAccountService().searchApps(pageSize, page, String.valueOf(item.getIndex()), this);
    }

    @Override
    public void onItemSelected(MultiTypeDelegate delegate) {
        int position = getAdapter().indexOfItem(delegate);
        getAdapter().notifyItemChanged(position);
    }

    @Override
    public void showApps(Collection<MultiTypeDelegate> collection) {
        super.showApps(collection);
        getAdapter().setItems(collection);
        // After the adapter is updated, a null or empty result calls refresh.
        if (collection == null || collection.size() == 0) {
            refresh();
        }
    }

    @Override
    protected AppListView getPresenterView() {
        return this;
    }

    @Override
    protected com.galnobex.module.recycle.fix_container.api.LoadMoreContainer getLoadMoreContainer() {
        return loadMoreContainer;
    }

    /**
     * createDataAdapter and createLoadMoreUIHandler share one lazily created FooterAdapter,
     * whichever runs first.
     */
    @Override
    protected MultiTypeDelegate createDataAdapter() {
        if (adapter4 == null) {
            adapter4 = new FooterAdapter();
        }
        return adapter4;
    }

    @Override
    protected com.galnobex.module.recycle.fix_container.api.LoadMoreUIHandler createLoadMoreUIHandler() {
        if (adapter4 == null) {
            adapter4 = new FooterAdapter();
        }
        return adapter4;
    }

    @Override
    protected BaseInjectFragment getSelf() {
        return this;
    }

    @Override
    protected void onInitialLoad() {
        // The header is built by toTopicItem with true as its second argument and sits above the
        // listed rows.
        MultiTypeDelegate delegate = ((ListMapper) ListMapperFactory.create().get()).toTopicItem(item, true);
        getAdapter().addHeader(delegate);
    }

    @Override
    protected void onEmptyShown() {
        getAccountService().loadTagged(20, String.valueOf(item.getIndex()), this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onPageEnd in onStop under the same runtime simple name, so each subclass
        // reports under its own name.
        TCAgent.onPageStart(getContext(), getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        TCAgent.onPageEnd(getContext(), getClass().getSimpleName());
    }
}
