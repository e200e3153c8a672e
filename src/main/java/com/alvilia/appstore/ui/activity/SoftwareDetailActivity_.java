/*
 * Setup runs in a fixed order: onCreate makes injector the current notifier, initialize registers
 * this activity and reads the extras, super.onCreate runs, the previous notifier is restored, and
 * only then is the layout set. Each setContentView overload fires injector, which calls
 * onViewChanged. That looks up the toolbar, tabs, pager and item views, attaches the button
 * handler and calls initToolbar. setIntent re-runs the extras step so a new intent updates the
 * same fields.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.androidtools.view.NoScrollViewPager;
import com.alvilia.androidtools.view.circles.CircularProgressButton;
import com.alvilia.appstore.R;

/**
 * Wraps BaseDetailActivity2: copies the menu id, title and DownloadTask extras into fields and
 * binds the detail page views.
 */
public final class SoftwareDetailActivity_ extends BaseDetailActivity2
    implements org.androidannotations.api.view.HasViews , org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Holds the listener registered in initialize; the setContentView overloads fire it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this instance's notifier is the active one while the base class is created
        org.androidannotations.api.view.OnViewChangedNotifier local = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
        // Extras are read before super.onCreate, so the base class already sees menuResId,
        // titleText and software.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so later registrations do not reach this
        // instance.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(local);
        // This call binds the view fields and the download button handler through onViewChanged.
        setContentView(R.layout.activity_soft_ware_detail);
    }

    private void initialize(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        readIntentExtras();
    }

    /**
     * Each key is copied only when present; absent keys and a null extras bundle leave fields
     * unchanged. The "item" value is cast to DownloadTask, so a serializable of another type
     * throws ClassCastException here.
     */
    private void readIntentExtras() {
        Bundle intentBundle_ = this.getIntent().getExtras();
        if (intentBundle_ != null) {
            if (intentBundle_.containsKey("menu_id")) {
                this.menuResId = ((int) intentBundle_.getInt("menu_id"));
            }
            if (intentBundle_.containsKey("title")) {
                this.titleText = ((String) intentBundle_.getString("title"));
            }
            if (intentBundle_.containsKey("item")) {
                this.software = ((DownloadTask) intentBundle_.getSerializable("item"));
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews container) {
        this.toolbar = ((Toolbar) container.internalFindViewById(R.id.id_tool_bar));
        this.titleTextView = ((TextView) container.internalFindViewById(R.id.id_text_title));
        this.viewPager = ((NoScrollViewPager) container.internalFindViewById(R.id.id_view_pager));
        this.iconView = ((ImageView) container.internalFindViewById(R.id.id_image_view_item_recommend_app_icon));
        this.tabLayout = ((TabLayout) container.internalFindViewById(R.id.id_tab_layout));
        this.descriptionView = ((TextView) container.internalFindViewById(R.id.id_text_recommend_item_description));
        this.nameView = ((TextView) container.internalFindViewById(R.id.id_text_recommend_item_name));
        this.scoreView = ((TextView) container.internalFindViewById(R.id.id_text_recommend_item_score));
        this.downloadButton = ((CircularProgressButton) container.internalFindViewById(R.id.id_btn_go_to_download));
        // The listener is attached only if the layout contains this button; a press calls
        // showCommentDialog.
        if (this.downloadButton != null) {
            this.downloadButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SoftwareDetailActivity_.this.showCommentDialog();
                }

            });
        }
        // Called after every lookup, so the toolbar and title fields are already assigned when it
        // runs.
        initToolbar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 there is no automatic onBackPressed, so the first back press (repeat
        // count 0) calls it here. Key repeats do not, and super.onKeyDown runs in every case.
        if ((android.os.Build.VERSION.SDK_INT< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Called after super.setIntent so readIntentExtras sees the new intent through getIntent.
        super.setIntent(newIntent);
        readIntentExtras();
    }


    /**
     * The cast is unchecked; a mismatch with the caller's declared type throws at the caller's
     * assignment, not here.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
