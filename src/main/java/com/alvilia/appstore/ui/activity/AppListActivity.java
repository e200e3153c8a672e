/*
 * Screen that tracks page start and stop with the TalkingData agent and hands its recyclerView
 * field to the base class. Its other overrides leave the base class's hooks with empty bodies.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.tendcloud.tenddata.TCAgent;

import java.util.Collection;

public class AppListActivity extends BaseRecyclerActivity {

    RecyclerView recyclerView;

    @Override
    protected void initContent() {

    }

    @Override
    public void goBack() {

    }

    @Override
    public void goForward() {

    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * The base class reads the list widget through this method, so whatever is assigned to
     * recyclerView is what it uses.
     */
    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void showBanner(ErrorResult result) {

    }

    @Override
    public void showApps(Collection<MultiTypeDelegate> apps) {

    }

    @Override
    protected void requestData() {

    }

    /**
     * onPageStart and onPageEnd are paired by the simple class name. That name must match between
     * the two calls for the visit to be recorded.
     */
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
}
