/*
 * Declares a recycler-list screen whose view callbacks, data request and content setup are all
 * empty. getContext and getRecyclerView return null, so base-class code that calls them gets null.
 * The only behaviour is reporting page start and page end to TCAgent.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.appstore.adapter2.AppItem;
import com.alvilia.appstore.ui.view.contract.ClickableErrorView;
import com.alvilia.appstore.ui.view.contract.UserView;
import com.tendcloud.tenddata.TCAgent;

import java.util.Collection;

public class RecyclerListActivity extends BaseRecyclerActivity
    implements UserView, ClickableErrorView {

    @Override
    public void showUser(AppItem item) {

    }

    @Override
    public void showApps(Collection<MultiTypeDelegate> items) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override protected RecyclerView getRecyclerView() {
        return null;
    }

    @Override protected void requestData() {

    }

    @Override protected void initContent() {

    }

    @Override protected void onStart() {
        super.onStart();
        // Page start here is paired with page end in onStop, both under the class's simple name.
        TCAgent.onPageStart(this, getClass().getSimpleName());
    }

    @Override protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, getClass().getSimpleName());
    }
} //end RecyclerListActivity
