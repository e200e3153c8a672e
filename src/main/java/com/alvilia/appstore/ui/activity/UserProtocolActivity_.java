/*
 * Subclass of UserAgreementActivity that copies the "menu_id" and "title" intent extras into
 * inherited fields. Once a layout is set, it binds the toolbar, the title text and a WebView.
 * onCreate registers this activity on its own notifier before super.onCreate and sets
 * layout_register_protocol after it. Each setContentView overload fires the notifier, and the
 * onViewChanged callback does the lookups and calls initToolbar.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvilia.appstore.R;

public final class UserProtocolActivity_ extends UserAgreementActivity
    implements org.androidannotations.api.view.HasViews , org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Holds the listener registered in initialize; each setContentView overload calls
     * notifyViewChanged on it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this instance's notifier is the active one while the base class is created
        org.androidannotations.api.view.OnViewChangedNotifier local = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the prior current notifier once super.onCreate is done, so later registrations
        // go elsewhere.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(local);
        // The lookups in onViewChanged run from this call, so webView and the toolbar fields are
        // assigned here.
        setContentView(R.layout.layout_register_protocol);
    }

    private void initialize(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        readIntentExtras();
    }

    /**
     * Each key overwrites its field only when present; a missing key or null extras keeps the
     * existing value.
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
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews container) {
        this.toolbar = ((Toolbar) container.internalFindViewById(R.id.id_tool_bar));
        this.titleTextView = ((TextView) container.internalFindViewById(R.id.id_text_title));
        // Same object as titleTextView; it must follow that lookup, or it would take the field's
        // earlier value.
        this.titleView = titleTextView;
        // The WebView comes from protocol_web_view in this layout.
        this.webView = ((WebView) container.internalFindViewById(R.id.protocol_web_view));
        // Called after all lookups so the toolbar and title fields are already assigned.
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
        // Below API level 5 onBackPressed is not called automatically, so the first back press
        // (repeat count 0) is forwarded to it; super.onKeyDown still handles the event.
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
        // Runs after super.setIntent so readIntentExtras reads the new intent's extras.
        readIntentExtras();
    }


    /**
     * Returns findViewById cast to the caller's type; the unchecked cast means a mismatch fails at
     * the caller's assignment.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
