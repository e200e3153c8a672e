/*
 * Base list screen for game categories. The adapter shows the MultiTypeDelegate rows passed to
 * showApps, while showOrders keeps a separate list of KeyValueGroup entries used only to resolve
 * clicks. A click on a GameClassifyItemAdapter row, passed on by ItemClickListener, is matched by
 * label against each group's description and opens the classify detail screen with that group.
 * onInitialLoad must create items2 before showOrders or a click uses it. onEmptyShown asks the
 * account service to load details with a listener that sends clicks back here.
 */
package com.alvilia.appstore.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvilia.android.architecture.data.support.BundleBuilderProvider;
import com.alvilia.android.architecture.domain.KeyValueGroup;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.appstore.adapter2.GameClassifyItemAdapter;
import com.alvilia.appstore.navigation.NavigatorFactory;
import com.alvilia.appstore.ui.activity.GameClassifyDetailActivity_;
import com.alvilia.appstore.ui.view.contract.AppListView;
import com.alvilia.appstore.ui.view.contract.OrderView;
import com.alvilia.appstore.uitls.DividerItemDecoration;
import com.tendcloud.tenddata.TCAgent;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class RecyclerListFragment extends BaseInjectFragment implements OrderView, AppListView {

    RecyclerView recyclerView;

    /**
     * Created by onInitialLoad and refilled in place by showOrders.
     */
    List<KeyValueGroup> items2;

    /**
     * Clicks from any other adapter type are ignored.
     */
    final void notifyItemClick(MultiTypeDelegate adapter, View view) {
        if (adapter instanceof GameClassifyItemAdapter) {
            String key = ((GameClassifyItemAdapter) adapter).getLabel();
            KeyValueGroup item = null;
            // Takes the first group whose description equals the row label. For example, label
            // "RPG" picks the first group described as "RPG". With no match, nothing opens.
            for (KeyValueGroup group : items2) {
                if (group.getDescription().equals(key)) {
                    item = group;
                    break;
                }
            }
            if (item != null) {
                // The code goes under "typeCode" as an int (the detail page reads it with getInt),
                // and the whole group goes under "parent".
                NavigatorFactory.getInstance().get().startActivityWithBundle(getContext(), GameClassifyDetailActivity_.class,
                        BundleBuilderProvider.getProvider().get()
                                .putString("title", item.getName())
                                .putInt("typeCode", ((GameClassifyItemAdapter) adapter).getCode())
                                .putSerializable("parent", item)
                                .getBundle());
            }
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Adds left and right insets of 16dp each, converted to pixels for the current screen.
        return new DividerItemDecoration(getContext(), 1).setInsets(DensityUtils.dip2px(getContext(), 16.0F), 0, DensityUtils.dip2px(getContext(), 16.0F), 0);
    }

    @Override
    public void onItemSelected(MultiTypeDelegate adapter) {

    }

    @Override
    public void showApps(Collection<MultiTypeDelegate> items) {
        // Rows go straight to the inherited adapter; the group list used for clicks is separate
        // and unchanged.
        getAdapter().setItems(items);
    }

    @Override
    public void showOrders(Collection<KeyValueGroup> items) {
        // Replaces the contents but keeps the same list object, so items2 must already exist.
        items2.clear();
        items2.addAll(items);
    }


    @Override
    protected AppListView getPresenterView() {
        return this;
    }

    @Override
    protected BaseInjectFragment getSelf() {
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        TCAgent.onPageStart(getContext(), getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        TCAgent.onPageEnd(getContext(), getClass().getSimpleName());
    }

    @Override
    public void onInitialLoad() {
        // A new list each time, so any groups from a previous load are dropped.
        items2 = new LinkedList<>();
    }

    @Override
    protected void onEmptyShown() {
        // The listener is bound to this fragment, so clicks on the loaded rows reach
        // notifyItemClick.
        accountService.loadDetail(ItemClickListener.create(this));
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
