/*
 * Binds the paged member-list screen on top of PagedListActivity through the AndroidAnnotations
 * view-change notifier. onCreate reads the launching intent's extras into inherited fields before
 * the superclass runs, then sets the layout. Every setContentView overload fires the notifier,
 * which calls onViewChanged to look up the toolbar, title, list and load-more container and then
 * run initToolbar. setIntent reads the extras again, so a replaced intent updates the same fields.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvilia.appstore.R;
import com.galnobex.module.recycle.fix_container.LMRecyclerContainer;

public final class InstantMembersActivity_ extends PagedListActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Per-activity notifier whose listener is this activity, registered in bindDelegate; it is
     * fired after each setContentView.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier delegate = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void bindDelegate(final Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        getPresenter();
    }

    /**
     * Copies each extra that is present into its field. A null extras bundle or an absent key
     * leaves the earlier value untouched, so after setIntent a field keeps its old value unless
     * the new intent carries that key. The groupId string is stored in keyword and societyId in
     * categoryId.
     */
    private void getPresenter() {

        final Bundle extras = getIntent()
                .getExtras();
        if (extras == null) {
            return;
        }
        if (extras.containsKey("title")) {
            titleText = extras.getString("title");
        }
        if (extras.containsKey("menu_id")) {
            this.menuResId = extras.getInt("menu_id");
        }
        if (extras.containsKey("societyId")) {
            this.categoryId = extras.getInt("societyId");
        }
        if (extras.containsKey("groupId")) {
            this.keyword = extras.getString("groupId");
        }
    }

    @Override
    public void onViewChanged(final org.androidannotations.api.view.HasViews container) {
        this.titleTextView = ((TextView) container.internalFindViewById(R.id.id_text_title));
        this.toolbar = ((Toolbar) container.internalFindViewById(R.id.id_tool_bar));
        this.recyclerView = ((RecyclerView) container.internalFindViewById(R.id.id_recycler_view));
        // A view with this id that is not an LMRecyclerContainer throws ClassCastException here; a
        // missing id stores null.
        this.container = (LMRecyclerContainer)container.internalFindViewById(R.id.id_load_more_container);
        initToolbar();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Makes delegate the current notifier so the registration in bindDelegate lands on it;
        // extras are read before super.onCreate so the superclass already sees the title and menu
        // values.
        final org.androidannotations.api.view.OnViewChangedNotifier previousInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.delegate);
        this.bindDelegate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the previous notifier back so registrations made elsewhere afterwards do not attach
        // to this activity's delegate.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.activity_instant_members);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Below API level 5, a first, non-repeated back press calls onBackPressed directly; on
        // every level the event still goes to super and its result is returned.
        if (android.os.Build.VERSION.SDK_INT < 5 &&
                keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after super has installed the layout, so lookups in onViewChanged find the
        // new views; each call rebinds all fields and runs initToolbar again.
        this.delegate.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        this.delegate.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.delegate.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setIntent(final Intent newIntent) {
        super.setIntent(newIntent);
        getPresenter();
    }


    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Unchecked cast: T is whatever the caller expects, so a wrong view type fails at the
        // caller's cast and an unknown id yields null.
        return (T) findViewById(id);
    }

}
