/*
 * Supplies DocumentStatusView with its layout, intent extras and view bindings for the clan guide
 * screen. onCreate makes this instance's notifier current, registers the activity on it and reads
 * "menu_id", "title" and "guideType" before super.onCreate runs. The previous notifier is then
 * restored. setContentView(R.layout.activity_clan_guide) fires onViewChanged, which binds the
 * title, toolbar and statusText views and calls initToolbar. Extras are therefore in place before
 * any view is bound.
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

public final class ClanGuideActivity_
    extends DocumentStatusView
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Per-instance notifier; every setContentView overload calls notifyViewChanged on it, which
     * calls back into onViewChanged.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saves whichever notifier was current so it can be reinstated right after super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier parentInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Must come before the restore, while viewInjector is current, so the registration targets
        // this activity's notifier.
        setUp(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(parentInjector);
        // statusText and the toolbar views are null until this inflation triggers onViewChanged.
        setContentView(R.layout.activity_clan_guide);
    }

    private void setUp(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        getService();
    }

    /**
     * Despite its name, this only reads extras. "guideType" fills documentId; a null bundle or a
     * missing key leaves the current value.
     */
    private void getService() {
        Bundle bundle = getIntent().getExtras();
        if (bundle!= null) {
            if (bundle.containsKey("menu_id")) {
                menuResId = bundle.getInt("menu_id");
            }
            if (bundle.containsKey("title")) {
                titleText = bundle.getString("title");
            }
            if (bundle.containsKey("guideType")) {
                documentId = bundle.getInt("guideType");
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews container) {
        titleTextView = ((TextView) container.internalFindViewById(R.id.id_text_title));
        toolbar = ((Toolbar) container.internalFindViewById(R.id.id_tool_bar));
        // statusText is bound to R.id.id_text_guide_content; a missing id leaves it null.
        statusText = ((TextView) container.internalFindViewById(R.id.id_text_guide_content));
        // Called after all three view fields are assigned.
        initToolbar();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-applies its extras, so documentId can change after creation.
        getService();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification follows the super call so the lookups run against the newly attached
        // content.
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press calls onBackPressed only when android.os.Build.VERSION.SDK_INT is below 5;
        // super.onKeyDown always runs.
        if (android.os.Build.VERSION.SDK_INT < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        // The cast to T is unchecked; a mismatched view type throws at the caller's explicit cast,
        // and an unknown id returns null.
        return (T) findViewById(id);
    }

}
