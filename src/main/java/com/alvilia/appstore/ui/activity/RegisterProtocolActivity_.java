/*
 * Binds the register-protocol screen's views and intent extras into the fields of
 * RegisterProtocolActivity through the AndroidAnnotations notifier. onCreate installs this
 * instance's notifier, registers the activity as its listener, reads the extras, runs the parent's
 * onCreate, restores the previous notifier and then sets the layout. Each setContentView override
 * fires the notifier, which calls onViewChanged to look up the toolbar, title and web view and
 * then run initToolbar. setIntent re-reads the extras, so later intents update menuResId and
 * titleText.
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
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterProtocolActivity_ extends RegisterProtocolActivity implements  HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector  = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // The notifier must be current before bindInjector runs, because
        // registerOnViewChangedListener adds this activity to whichever notifier is current at
        // that moment. The old notifier is put back after super.onCreate.
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(injector);
        bindInjector(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(old);
        setContentView(R.layout.layout_register_protocol);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle raw_ = intent.getExtras();
        if (null == raw_) return; // quick exit
        // A key missing from the extras leaves its field untouched, so any value the parent
        // already set survives.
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
        // titleView and titleTextView name the same view, and initToolbar runs only after every
        // lookup above has finished.
        titleView = titleTextView;
        webView = (WebView) source.internalFindViewById(R.id.protocol_web_view);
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
        return (T) findViewById(id);
    }

}
