/*
 * onCreate makes viewHelper the current notifier, registers this activity as its listener, reads
 * extras, runs the base onCreate, restores the old notifier and sets activity_app_update. That
 * setContentView notifies viewHelper. The resulting onViewChanged binds the title, toolbar, update
 * list, ignore button, count label, bottom bar and update-all button. It then attaches the
 * update-all click handler and calls initToolbar last.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvilia.appstore.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the app update layout views into fields of AppUpdateActivity and takes menu_id and title
 * from the launching intent.
 */
public final class AppUpdateActivity_ extends AppUpdateActivity
        implements HasViews, OnViewChangedListener {
    /**
     * This notifier belongs to this instance; onViewChanged runs each time a setContentView
     * overload notifies it.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    private void registerHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);

        readIntentExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewHelper);
        // Registration must happen while viewHelper is current; otherwise the listener would be
        // added to whichever notifier was current before.
        registerHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        setContentView(R.layout.activity_app_update);
    }

    private void readIntentExtras() {
        Intent intent_ = getIntent();
        Bundle extras = intent_.getExtras();
        // With no extras at all, menuResId and titleText keep whatever values they already hold.
        if (extras != null) {
            if (extras.containsKey("menu_id")) {
                this.menuResId = extras.getInt("menu_id");
            }

            if (extras.containsKey("title")) {
                this.titleText = extras.getString("title");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change re-runs onViewChanged, so the fields are rebound against the new
        // hierarchy.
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
        this.recyclerView = ((RecyclerView) container.internalFindViewById(R.id.id_recycler_view));
        this.titleView = this.titleTextView;
        this.ignoreButton = ((Button) container.internalFindViewById(R.id.tool_bar_right_button));
        this.countView = ((TextView) container.internalFindViewById(R.id.id_text_view_app_update_title));
        this.bottomBar = ((RelativeLayout) container.internalFindViewById(R.id.id_update_layout_all));
        // No null check guards this call, so the layout must contain submit_button or binding
        // throws NullPointerException.
        this.updateAllButton = ((Button) container.internalFindViewById(R.id.submit_button));
        this.updateAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap calls showUpdateAllDialog; the listener is reattached whenever the
                // views are rebound.
                showUpdateAllDialog();
            }
        });
        // Runs after all fields, including ignoreButton and bottomBar, are assigned.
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
        return (T) findViewById(id);
    }

}
