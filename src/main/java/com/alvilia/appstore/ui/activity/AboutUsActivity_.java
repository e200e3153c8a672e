/*
 * Wires up the about-us screen. During onCreate it copies the title and menu_id extras into
 * inherited fields, then sets layout_about_us and binds the toolbar, title, app icon and
 * update-time views. Binding runs through the AndroidAnnotations notifier. onCreate makes
 * viewHelper the current notifier so that registerHelper's listener registration lands on it, then
 * restores the previous notifier. After that, each setContentView overload fires viewHelper, which
 * calls onViewChanged. onViewChanged ends with initToolbar, so toolbar setup sees the bound views.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvilia.appstore.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutUsActivity_ extends ItemPresenter
        implements HasViews, OnViewChangedListener {
    /**
     * Holds this activity as its view-change listener; it receives that registration while it is
     * the current notifier inside onCreate.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    private void registerHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);

        readIntentExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewHelper);
        registerHelper(savedInstanceState);
        // The extras are already copied before this runs, so the base onCreate sees titleText and
        // menuResId.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Runs after the previous notifier is restored; the overridden setContentView still
        // notifies viewHelper directly, which triggers onViewChanged.
        setContentView(R.layout.layout_about_us);
    }

    private void readIntentExtras() {
        Intent intent_ = getIntent();
        Bundle extras = intent_.getExtras();
        // Only keys that are present overwrite a field. For example, an intent with title "Help"
        // and no menu_id sets titleText to "Help" and leaves menuResId unchanged.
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
        readIntentExtras();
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
        this.titleView = this.titleTextView;
        this.appIconView = ((ImageView) container.internalFindViewById(R.id.app_icon_view));
        this.updateTimeView = ((TextView) container.internalFindViewById(R.id.update_time_view));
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
