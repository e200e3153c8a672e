/*
 * Abstract list fragment that acts as its own AppListView, so presenter results arrive here
 * directly. showApps appends them to the adapter, and a selection redraws only the row that holds
 * the chosen delegate.
 */
package com.alvilia.appstore.ui.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.appstore.ui.view.contract.AppListView;
import com.alvilia.appstore.uitls.DividerItemDecoration;

import java.util.Collection;

public abstract class BaseItemListFragment extends BaseInjectFragment implements AppListView {
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Divider inset 114 dp from the left and zero on the other sides, converted to pixels for
        // the current context.
        return new DividerItemDecoration(getContext(),
                1).setInsets(DensityUtils.dpToPx(getContext(), 114.0F), 0,
                0, 0);
    }

    @Override
    public void onItemSelected(MultiTypeDelegate delegate) {
        int position = getAdapter().indexOfItem(delegate);
        getAdapter().notifyItemChanged(position);
    }

    @Override
    public void showApps(Collection<MultiTypeDelegate> collection) {
        getAdapter().addItems(collection);
    }

    @Override
    protected AppListView getPresenterView() {
        return this;
    }
}
