/*
 * Prepares the uninstall screen on top of UninstallActivity. The title and menu_id extras are
 * copied into fields, layout_app_uninstall is set, and the toolbar, title view and app list
 * RecyclerView are bound before initToolbar runs. Binding depends on the notifier handoff in
 * onCreate, which registers this activity with viewHelper while viewHelper is current. Every later
 * setContentView call notifies viewHelper and re-runs onViewChanged.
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppUninstallActivity_ extends UninstallActivity
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    private void registerHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);

        // registerPackageReceiver reads only the title and menu_id extras; running it before
        // super.onCreate means the base class starts with those values.
        registerPackageReceiver();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns whichever notifier was current, so the same one can be put back
        // once the base onCreate returns.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewHelper);
        registerHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        setContentView(R.layout.layout_app_uninstall);
    }

    private void registerPackageReceiver() {
        Intent intent_ = getIntent();
        Bundle extras = intent_.getExtras();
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
        // Re-reads extras from the new intent; keys missing from it keep their earlier values.
        registerPackageReceiver();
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
        this.toolbar = ((Toolbar) container.internalFindViewById(R.id.id_tool_bar));
        this.titleTextView = ((TextView) container.internalFindViewById(R.id.id_text_title));
        this.recyclerView = ((RecyclerView) container.internalFindViewById(R.id.app_list_view));
        // titleView and titleTextView point at the same id_text_title view.
        this.titleView = this.titleTextView;
        initToolbar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (android.os.Build.VERSION.SDK_INT < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        // The cast is unchecked. A view whose class does not match the field's type fails with
        // ClassCastException in onViewChanged, and a missing id yields null.
        return (T) findViewById(id);
    }

}
