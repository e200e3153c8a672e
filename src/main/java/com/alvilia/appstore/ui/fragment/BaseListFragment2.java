/*
 * Base for list screens that show items in a RecyclerView through an ItemClickAdapter. Switching
 * between a loading placeholder and an error banner replaces the whole item list. initRecyclerView
 * builds the adapter and list setup from overridable factory methods, then calls onInitialLoad and
 * shows the placeholder. Tapping the banner brings the placeholder back, and showingEmpty records
 * whether the placeholder is what the list shows.
 */
package com.alvilia.appstore.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.androidtools.base.ItemClickAdapter;
import com.alvilia.appstore.adapter2.ErrorMessageAdapter;
import com.alvilia.appstore.adapter2.LoadingItem;
import com.alvilia.appstore.ui.view.contract.AppListView;
import com.alvilia.appstore.uitls.DividerItemDecoration;

import java.util.Collection;
import java.util.LinkedList;

abstract public class BaseListFragment2 extends ComponentBaseFragment implements ErrorMessageAdapter.ErrorItemClickListener, AppListView {

    /**
     * Created in initRecyclerView; showBanner and showPlaceholder call it directly, so that method
     * must have run with a RecyclerView present.
     */
    private ItemClickAdapter<MultiTypeDelegate> adapter;

    /**
     * One reused list, cleared and refilled with a single item for each banner or placeholder.
     */
    private Collection<MultiTypeDelegate> items;

    private boolean showingEmpty = false;

    /**
     * Clicks that arrive with a null item are dropped.
     */
    private static void notifyItemClick(MultiTypeDelegate item, View view) {
        if (null != item) {
            item.onItemClick(view);
        }
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Divider with a 90dp inset on the left and none on the other sides; an override returning
        // null drops the decoration.
        return new DividerItemDecoration(getContext(), 1).setInsets(DensityUtils.dpToPx(getContext(), 90.0F), 0, 0, 0);
    }


    @Override
    public void showBanner(ErrorResult error) {
        showingEmpty = false;
        if (items == null){
            items = new LinkedList<>();
        }
        items.clear();
        // The error item reports taps back to this fragment's errorItemClick.
        items.add(new ErrorMessageAdapter(error.getMessage()).setErrorItemClickListener(BaseListFragment2.this));
        adapter.setItems(items);
    }

    @Override
    public void showApps(Collection<MultiTypeDelegate> apps) {
        showingEmpty = false;
    }

    public void initRecyclerView() {
        // Without a RecyclerView the adapter stays null, but onInitialLoad still runs and
        // showPlaceholder then does nothing.
        if (getRecyclerView() != null) {
            adapter = new ItemClickAdapter<>(getContext(), null);
            adapter.setClickListener((MultiTypeDelegate item, View view) -> notifyItemClick(item, view));
            if (createItemDecoration() != null) {
                getRecyclerView().addItemDecoration(createItemDecoration());
            }
            getRecyclerView().setLayoutManager(createLayoutManager());
            getRecyclerView().setItemAnimator(createItemAnimator());
            getRecyclerView().setNestedScrollingEnabled(isNestedScrollingEnabled());
            getRecyclerView().setAdapter(adapter);
        }
        onInitialLoad();
        showPlaceholder();
    }

    @Override
    public void errorItemClick(View view) {
        // Tapping the error banner swaps it for the loading item and fires onEmptyShown again.
        showPlaceholder();
    }

    public ItemClickAdapter<MultiTypeDelegate> getAdapter() {
        return adapter;
    }

    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    public void showPlaceholder() {
        if (getRecyclerView() != null){
            if (items == null){
                items = new LinkedList<>();
            }
            items.clear();
            items.add(new LoadingItem());
            adapter.setItems(items);
            // Stays true until showBanner or showApps resets it.
            showingEmpty = true;
            onEmptyShown();
        }
    }

    protected abstract void onInitialLoad();

    protected abstract void onEmptyShown();

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    public boolean isNestedScrollingEnabled() {
        return false;
    }

    protected abstract RecyclerView getRecyclerView();

    public boolean isShowingEmpty() {
        return showingEmpty;
    }
}
