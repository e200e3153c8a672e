/*
 * Binds SettingActivity's layout_setting screen. The title and menu_id extras are copied into
 * fields before the parent's onCreate. Once the layout is set, the notifier's onViewChanged finds
 * the toolbar, title text and list and calls initToolbar. The steps depend on this order:
 * register, set the layout, notify, bind.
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

public final class SettingActivity_ extends SettingActivity implements  HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector  = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(injector);
        bindInjector(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(old);
        setContentView(R.layout.layout_setting);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle raw_ = intent.getExtras();
        if (null == raw_) return; // quick exit
        // Each extra is copied only if its key is present, so a missing menu_id leaves menuResId
        // at its prior value.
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
        toolbar = (Toolbar) source.internalFindViewById(R.id.id_tool_bar);
        titleTextView = (TextView) source.internalFindViewById(R.id.id_text_title);
        // TextView aliases titleTextView. Both are set before initToolbar runs.
        TextView = titleTextView;
        // The list is cast to RecyclerView even though its id is list_view, so the layout must
        // place a RecyclerView there.
        recyclerView = (RecyclerView) source.internalFindViewById(R.id.list_view);
        initToolbar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels 5 and up this branch is skipped, and back handling is left to
        // super.onKeyDown and the framework's own onBackPressed path.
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
        // findViewById searches the content view installed by setContentView, which is why lookups
        // happen only after the layout is set.
        return (T) findViewById(id);
    }

}
