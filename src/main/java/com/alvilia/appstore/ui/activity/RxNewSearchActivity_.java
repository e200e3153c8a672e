/*
 * Prepares the RecyclerListActivity subclass shown with the activity_rx_search layout. It reads
 * menu_id and title from the intent extras, and after the layout is set it looks up only the title
 * and toolbar before calling initToolbar. The notifier set up in onCreate links setContentView to
 * onViewChanged, and setIntent repeats the extras read for later intents.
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
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RxNewSearchActivity_ extends RecyclerListActivity implements  HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector  = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(injector);
        // bindInjector runs before super.onCreate, so menuResId and titleText already hold the
        // extras when the parent's onCreate runs.
        bindInjector(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(old);
        setContentView(R.layout.activity_rx_search);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle raw_ = intent.getExtras();
        if (null == raw_) return; // quick exit
        // A key that is absent leaves its field as it was. For example, after setIntent with only
        // a title extra, menuResId keeps the value read at creation.
        if (raw_.containsKey("menu_id")) {
            this.menuResId = raw_.getInt("menu_id");
        }
        if (raw_.containsKey("title")) {
            this.titleText = raw_.getString("title");
        }
    }

    private void bindInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews source) {
        titleTextView = (TextView) source.internalFindViewById(R.id.id_text_title);
        toolbar = (Toolbar) source.internalFindViewById(R.id.id_tool_bar);
        initToolbar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (android.os.Build.VERSION.SDK_INT < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }


    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        // The unchecked cast returns the view as whatever type the caller assigns it to. A null
        // from findViewById passes through as null.
        return (T) findViewById(id);
    }

}
