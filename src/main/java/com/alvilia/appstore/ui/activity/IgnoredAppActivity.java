/*
 * Lists apps whose updates were ignored and lets the user restore them. initContent asks the data
 * manager for page 2, which answers through showApps. Restoring an item calls showBanner with it;
 * that updates the data manager, drops the item locally, redraws the list and broadcasts
 * action_update so the update list and other listeners refresh.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.appstore.adapter2.AppUpdateItem;
import com.alvilia.appstore.ui.view.contract.DetailView;
import com.alvilia.appstore.uitls.DividerItemDecoration;
import com.tendcloud.tenddata.TCAgent;

import java.util.Collection;

public class IgnoredAppActivity extends BaseRecyclerActivity implements DetailView {

    RecyclerView recyclerView;
    TextView titleView;
    /**
     * Set by showApps and changed in place whenever an item is restored.
     */
    Collection<MultiTypeDelegate> ignoredApps;

    @Override
    public void showBanner(ErrorResult b) {
    }

    @Override
    public void showBanner(AppUpdateItem b) {
        // Restores the item through the data manager by its index, then removes it from the local
        // list; remove relies on the item's equals and drops one match.
        getDataManager().loadByType(b.getIndex());
        ignoredApps.remove(b);
        showApps(ignoredApps);
        sendBroadcast(new Intent("action_update"));
        // Result 0 is what the update screen receives; that screen reloads on request code 100
        // whatever the result code is.
        setResult(0);
    }

    @Override
    public void showApps(Collection<MultiTypeDelegate> apps) {
        ignoredApps = apps;
        getAdapter().setItems(ignoredApps);
    }

    @Override
    protected void initContent() {
        titleView.setText("忽略应用");
        getDataManager().loadPage(2);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(this.getContext(), 1).setInsets(DensityUtils.dp2px(getContext(), 80.0F), 0, 0, 0);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getDataManager().setView(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        TCAgent.onPageStart(this, this.getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, this.getClass().getSimpleName());
    }

    @Override
    protected void requestData() {

    }
}
