/*
 * Binds MainActivity's tabbed screen from activity_rx_simple_main and routes one activity result
 * to tab selection. onCreate registers with a private notifier and reads the menu_id and title
 * extras before the parent's onCreate, then sets the layout. That notification runs onViewChanged
 * to find the toolbar, title, tab layout, round frame and non-scrolling pager and call
 * initToolbar. onActivityResult passes the result for request code 2056 on to selectTab.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvilia.androidtools.view.NoScrollViewPager;
import com.alvilia.appstore.R;
import com.galnobex.github.dragfullview.RoundFrameView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RxSimpleMainActivity_ extends MainActivity implements  HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector  = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(injector);
        bindInjector(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(old);
        // Because setContentView is overridden, this call, or any call the parent makes, triggers
        // onViewChanged and fills the view fields.
        setContentView(R.layout.activity_rx_simple_main);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle raw_ = intent.getExtras();
        if (null == raw_) return; // quick exit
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
        tabLayout = (TabLayout) source.internalFindViewById(R.id.id_tab_layout);
        dragFrameView = (RoundFrameView) source.internalFindViewById(R.id.id_round_frame);
        // The pager is cast to NoScrollViewPager, so the view with this id must be of that type or
        // a subclass, or the cast throws.
        viewPager = (NoScrollViewPager) source.internalFindViewById(R.id.id_view_pager);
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
        // Re-reads menu_id and title so the fields match the latest intent. Absent keys keep their
        // old values.
        readIntentExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first for every result. Then only request code 2056 acts, passing resultCode
        // to selectTab; for example, resultCode 1 calls selectTab(1). Other codes fall to the
        // empty default.
        switch (requestCode) {
            case 2056:
            selectTab(resultCode);
            break;
            default:
            break;
        }
    }


    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
