/*
 * Sets up the APK manager screen as an ApkManageActivity. The title and menu_id extras are copied
 * into fields before the base onCreate. Then layout_apk_manager is set, and its toolbar, title,
 * select-all checkbox, label and row, delete button and app list are bound into fields. onCreate
 * swaps viewHelper in as the current notifier just long enough to register this activity as its
 * listener. Afterwards each setContentView overload fires viewHelper, which runs onViewChanged and
 * finally initToolbar. setIntent re-runs the extras copy, so a replacement intent updates the same
 * fields.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvilia.appstore.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApkManagerActivity_ extends ApkManageActivity
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    private void registerHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);

        // confirmDelete copies the title and menu_id extras; calling it here, before
        // super.onCreate, makes them visible to the base onCreate.
        confirmDelete();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewHelper);
        registerHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        setContentView(R.layout.layout_apk_manager);
    }

    private void confirmDelete() {
        Intent intent_ = getIntent();
        Bundle extras = intent_.getExtras();
        // A null extras bundle leaves both fields at their prior values.
        if (extras != null) {
            if (extras.containsKey("title")) {
                this.titleText = extras.getString("title");
            }

            if (extras.containsKey("menu_id")) {
                this.menuResId = extras.getInt("menu_id");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        confirmDelete();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews container) {
        this.titleTextView = ((TextView) container.internalFindViewById(R.id.id_text_title));
        this.toolbar = ((Toolbar) container.internalFindViewById(R.id.id_tool_bar));
        this.selectAllCheckBox = ((CheckBox) container.internalFindViewById(R.id.check_view));
        // titleText2 aliases the same TextView as titleTextView, so text set through either field
        // shows in one view.
        this.titleText2 = this.titleTextView;
        this.deleteButton = ((Button) container.internalFindViewById(R.id.delete_button));
        this.recyclerView = ((RecyclerView) container.internalFindViewById(R.id.app_list_view));
        this.selectAllLayout = ((LinearLayout) container.internalFindViewById(R.id.check_view_lay));
        this.selectAllText = ((TextView) container.internalFindViewById(R.id.select_title_view));
        initToolbar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK. Below API level 5, a first, non-repeated press is
        // routed to onBackPressed, and the event is passed to super either way.
        if (android.os.Build.VERSION.SDK_INT < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
