/*
 * Binds the download management screen of DecoratedListActivity to its layout and intent extras.
 * onCreate makes this instance's notifier current, registers the activity on it and reads "title"
 * and "menu_id", then calls super.onCreate and restores the previous notifier.
 * setContentView(R.layout.activity_download_manage) fires onViewChanged, which binds the title,
 * toolbar and recycler view and calls initToolbar.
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

public final class DownLoadManageActivity_
    extends DecoratedListActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Per-instance notifier; each setContentView overload notifies it, which runs onViewChanged
     * against the new content.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previously current notifier so the static slot is restored right after
        // super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier parentInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        setUp(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(parentInjector);
        // recyclerView and the toolbar fields remain null until this inflation triggers
        // onViewChanged.
        setContentView(R.layout.activity_download_manage);
    }

    private void setUp(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        readExtras();
    }

    /**
     * Each field is overwritten only when its key exists; a null bundle changes nothing.
     */
    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle!= null) {
            if (bundle.containsKey("title")) {
                titleText = bundle.getString("title");
            }
            if (bundle.containsKey("menu_id")) {
                menuResId = bundle.getInt("menu_id");
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews container) {
        titleTextView = ((TextView) container.internalFindViewById(R.id.id_text_title));
        toolbar = ((Toolbar) container.internalFindViewById(R.id.id_tool_bar));
        recyclerView = ((RecyclerView) container.internalFindViewById(R.id.id_recycler_view));
        // Runs after the three view fields are assigned; an id absent from the layout leaves its
        // field null.
        initToolbar();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Applies the new intent's extras without rebinding views or rerunning initToolbar.
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        // Only below 5 from android.os.Build.VERSION.SDK_INT does a first back key call onBackPressed;
        // super.onKeyDown runs for every key.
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
        // The cast to T is unchecked; a wrong view type throws ClassCastException at the caller's
        // explicit cast, and a missing id returns null.
        return (T) findViewById(id);
    }

}
