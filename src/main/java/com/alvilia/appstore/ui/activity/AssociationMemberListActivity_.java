/*
 * Sets up the member list screen over AssociationMemberActivity. menu_id and title are taken from
 * the intent's extras before the base onCreate. Layout activity_association_member_list is then
 * set, and viewHelper's notification makes onViewChanged bind the toolbar, the title and the
 * member RecyclerView before initToolbar. The notifier swap in onCreate makes this activity
 * register with viewHelper rather than with whichever notifier was current.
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

public final class AssociationMemberListActivity_ extends AssociationMemberActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier that calls onViewChanged whenever a setContentView overload fires it.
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
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before onCreate, as returned by replaceNotifier.
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        setContentView(R.layout.activity_association_member_list);
    }

    private void readIntentExtras() {
        Intent intent_ = getIntent();
        Bundle extras = intent_.getExtras();
        if (extras != null) {
            if (extras.containsKey("menu_id")) {
                this.menuResId = extras.getInt("menu_id");
            }

            // A title key mapped to null sets titleText to null, since getString returns that
            // stored null.
            if (extras.containsKey("title")) {
                this.titleText = extras.getString("title");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent replaces only the extras it contains; absent keys leave earlier values in
        // place.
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
        // Both title fields reference the single id_text_title view.
        this.titleView = this.titleTextView;
        this.recyclerView = ((RecyclerView) container.internalFindViewById(R.id.recycler_view));
        initToolbar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The check applies only below API level 5; on later levels the key event just goes to
        // super.onKeyDown.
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
