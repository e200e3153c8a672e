/*
 * Copies the "title", "menu_id" and "token" intent extras into inherited fields, and once a layout
 * is set, looks up the toolbar and title views and calls initToolbar. onCreate makes injector the
 * current notifier, so initialize registers this activity as its listener and reads the extras
 * before BaseToolbarActivity's onCreate runs. Each of the three setContentView overloads then
 * fires injector, which calls back onViewChanged. A later setIntent re-reads the extras.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvilia.appstore.R;

public final class SexSelectActivity_ extends BaseToolbarActivity
    implements org.androidannotations.api.view.HasViews , org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Per-instance notifier; listeners registered while it is current get onViewChanged each time
     * a setContentView overload calls notifyViewChanged on it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this instance's notifier is the active one while the base class is created
        org.androidannotations.api.view.OnViewChangedNotifier local = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores whichever notifier was current before, so registrations made elsewhere later do
        // not land on this instance's notifier.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(local);
        // This call runs after super.onCreate and is what reaches onViewChanged, so the view
        // lookups and initToolbar happen here rather than inside the base class's onCreate.
        setContentView(R.layout.activity_register_with_sex);
    }

    private void initialize(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        readIntentExtras();
    }

    /**
     * A field changes only when its key is present; absent keys keep the current value, and a null
     * extras bundle changes nothing. The "token" extra is stored in userId.
     */
    private void readIntentExtras() {
        Bundle intentBundle_ = this.getIntent().getExtras();
        if (intentBundle_ != null) {
            if (intentBundle_.containsKey("title")) {
                this.titleText = ((String) intentBundle_.getString("title"));
            }
            if (intentBundle_.containsKey("menu_id")) {
                this.menuResId = ((int) intentBundle_.getInt("menu_id"));
            }
            if (intentBundle_.containsKey("token")) {
                this.userId = ((String) intentBundle_.getString("token"));
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews container) {
        this.titleTextView = ((TextView) container.internalFindViewById(R.id.id_text_title));
        this.toolbar = ((Toolbar) container.internalFindViewById(R.id.id_tool_bar));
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
        // onBackPressed exists only from API level 5, so on older platforms the first back press
        // (repeat count 0) is sent to it here; held-key repeats are not, and super.onKeyDown runs
        // in every case.
        if ((android.os.Build.VERSION.SDK_INT< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Runs after super.setIntent so getIntent inside readIntentExtras returns the new intent;
        // keys the new intent lacks keep their old values.
        readIntentExtras();
    }


    /**
     * The cast is unchecked, so a caller assigning the result to the wrong view type gets a
     * ClassCastException at its own assignment, not here.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
