/*
 * Fills HomeActivity's view fields for the activity_rx_main layout and hooks up the
 * download-center button. Creation registers the activity with its own notifier and reads the
 * title and menu_id extras before the parent's onCreate. Setting the layout afterwards makes the
 * notifier call onViewChanged, which looks up the toolbar, pagers, tab and app-bar views, the
 * collapsing toolbar and the search text, attaches the click handler and finally calls
 * initToolbar. A later setIntent refreshes the two extras.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvilia.appstore.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RxMainActivity_ extends HomeActivity implements  HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector  = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // replaceNotifier returns the notifier that was current, which is kept in old and put back
        // after super.onCreate, so this activity's injector is current only during that stretch.
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(injector);
        bindInjector(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(old);
        setContentView(R.layout.activity_rx_main);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle raw_ = intent.getExtras();
        if (null == raw_) return; // quick exit
        if (raw_.containsKey("title")) {
            this.titleText = raw_.getString("title");
        }
        if (raw_.containsKey("menu_id")) {
            this.menuResId = raw_.getInt("menu_id");
        }
    }

    private void bindInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int resId) {
        // Every setContentView overload notifies after the parent installs the view, so calling
        // any of them again re-runs the whole lookup and attaches a new click listener.
        super.setContentView(resId);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews source) {
        toolbar = (Toolbar) source.internalFindViewById(R.id.id_tool_bar);
        titleTextView = (TextView) source.internalFindViewById(R.id.id_text_title);
        tabPager = (ViewPager) source.internalFindViewById(R.id.id_view_pager);
        appBarLayout = (AppBarLayout) source.internalFindViewById(R.id.id_app_bar_layout);
        coordinatorLayout = (CoordinatorLayout) source.internalFindViewById(R.id.id_corrdinator_layout);
        tabLayout = (TabLayout) source.internalFindViewById(R.id.id_tab_layout);
        // indicatorView takes the result without a cast, so the generic internalFindViewById
        // infers its type from the field's declaration.
        indicatorView = source.internalFindViewById(R.id.id_view_anim_translate);
        bannerPager = (ViewPager) source.internalFindViewById(R.id.id_view_pager_banner);
        collapsingToolbar = (CollapsingToolbarLayout) source.internalFindViewById(R.id.id_collapsing_tool);
        headerTitle = (TextView) source.internalFindViewById(R.id.id_edit_text_search);
        {
            View view;
            view = source.internalFindViewById(R.id.id_btn_main_go_download_center);
            // The click handler is attached only when the button exists in the current layout. A
            // layout without it gets no handler and no error.
            if (null != view) {
                view.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View p0) {
                        openDownloadManager();
                    }
                }
                );
            }
        }
        initToolbar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (android.os.Build.VERSION.SDK_INT < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras missing from the new intent leave the earlier titleText and menuResId values in
        // place.
        readIntentExtras();
    }


    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
