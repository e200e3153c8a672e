/*
 * Base for list screens whose RecyclerView shows a collection of MultiTypeDelegate items.
 * initToolbar wires an ItemClickAdapter, decoration, layout manager and animator from overridable
 * factories, calls the superclass, then calls showLoading unless shouldLoadOnStart returns false.
 * showLoading replaces the items with one LoadingItem and calls the subclass's requestData.
 * showBanner replaces them with one ErrorMessageAdapter whose click calls showLoading again,
 * forming a retry loop. Both paths share one lazily created items collection.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.base.ItemClickAdapter;
import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.appstore.uitls.DividerItemDecoration;
import com.alvilia.appstore.adapter2.ErrorMessageAdapter;
import com.alvilia.appstore.adapter2.LoadingItem;
import com.alvilia.appstore.ui.view.contract.AppListView;
import com.tendcloud.tenddata.TCAgent;

import java.util.Collection;
import java.util.LinkedList;

public abstract class BaseRecyclerActivity extends BaseActivity implements ErrorMessageAdapter.ErrorItemClickListener, AppListView {
    /**
     * Created on first use and reused; showBanner and showLoading each clear it before adding
     * their single row.
     */
    Collection<MultiTypeDelegate> items;
    /**
     * Created in initToolbar only when getRecyclerView is non-null.
     */
    ItemClickAdapter<MultiTypeDelegate> adapter;

    // Forwards a click to the item's delegate, if there is one.
    private static void dispatchItemClick(MultiTypeDelegate delegate, View view) {
        if (delegate != null) {
            delegate.onItemClick(view);
        }
    }

    @Override
    public void showBanner(ErrorResult error) {
        if (items == null) {
            items = new LinkedList<>();
        }
        items.clear();
        // The error message becomes the only row, and its listener is this activity, so tapping it
        // reaches errorItemClick.
        items.add(new ErrorMessageAdapter(error.getMessage()).setErrorItemClickListener(this));
        adapter.setItems(items);
    }

    @Override
    public void onItemSelected(MultiTypeDelegate item) {
        // Finds the item's current position and redraws only that row.
        int position = getAdapter().indexOfItem(item);
        getAdapter().notifyItemChanged(position);
    }

    public ItemClickAdapter<MultiTypeDelegate> getAdapter() {
        return adapter;
    }

    @Override
    public void errorItemClick(View view) {
        // Retry: shows the loading row again, which calls requestData anew.
        showLoading();
    }

    @Override
    public void initToolbar() {
        if (getRecyclerView() != null) {
            // Starts with no items; showLoading or showBanner fills them later.
            adapter = new ItemClickAdapter<>(this, null );
            // Null delegates are ignored by dispatchItemClick.
            adapter.setClickListener((MultiTypeDelegate item, View view) -> dispatchItemClick(item, view));
            // An override that returns null skips the decoration; the factory is called a second
            // time to get the instance that is added.
            if (createItemDecoration() != null) {
                getRecyclerView().addItemDecoration(createItemDecoration());
            }
            getRecyclerView().setLayoutManager(createLayoutManager());
            getRecyclerView().setItemAnimator(createItemAnimator());
            getRecyclerView().setNestedScrollingEnabled(isNestedScrollingEnabled());
            getRecyclerView().setAdapter(adapter);
        }
        // showLoading comes last because it uses the adapter created above.
        super.initToolbar();
        if (shouldLoadOnStart()) {
            showLoading();
        }
    }

    protected RecyclerView.ItemDecoration createItemDecoration(){
        // Divider with 16 dp on two of its four insets, converted to pixels for this screen with
        // dpToPx.
        return new DividerItemDecoration(this, 1)
                .setInsets(DensityUtils.dpToPx(this, 16.0F), 0, DensityUtils.dpToPx(this, 16.0F), 0);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    public boolean isNestedScrollingEnabled() {
        return false;
    }

    protected RecyclerView.ItemAnimator createItemAnimator() {
        // A null animator leaves the RecyclerView without item animations.
        return null;
    }

    public void showLoading(){
        // Without a RecyclerView nothing happens, and requestData is not called from here.
        if (getRecyclerView() != null) {
            if (items == null) {
                items = new LinkedList<>();
            }
            items.clear();
            items.add(new LoadingItem());
            adapter.setItems(items);
            requestData();
        }
    }

    /**
     * Empty hook for subclasses.
     */
    public void hideLoading(){
    }
    public Context getContext() {
        return contextRef.get();
    }
    /**
     * Subclasses return false to wire the list without the first automatic load.
     */
    public boolean shouldLoadOnStart(){
        return true;
    }
    /**
     * Returning null skips all list setup and loading in this class.
     */
    protected abstract RecyclerView getRecyclerView();
    @Override
    protected void onStart() {
        super.onStart();
        TCAgent.onPageStart(this,getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this,getClass().getSimpleName());
    }
    /**
     * Called every time showLoading runs, both at start and on each retry.
     */
    protected abstract void requestData();
}
