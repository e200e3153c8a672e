package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvilia.appstore.R;

public final class ManageActivity_ extends BaseManageActivity
        implements d.a.a.b.a_2, d.a.a.b.b_2 {

    private final d.a.a.b.c_2 delegate = new d.a.a.b.c_2();

    /**
     * Runs before super.onCreate, so extras are set when the base class sets up.
     */
    private void bindDelegate(final Bundle savedInstanceState) {
        d.a.a.b.c_2.a((d.a.a.b.b_2) this);
        readExtras();
    }

    /**
     * Only "title" and "menu_id" are read, and a missing key or bundle leaves the field unchanged.
     */
    private void readExtras() {
        final Bundle extras = getIntent()
                .getExtras();
        if (extras == null) {
            return;
        }
        if (extras.containsKey("title")) {
            titleText = extras.getString("title");
        }
        if (extras.containsKey("menu_id")) {
            this.menuResId = extras.getInt("menu_id");
        }
    }

    @Override
    public void a(final d.a.a.b.a_2 container) {
        this.titleTextView = ((TextView) container.findViewById(R.id.id_text_title));
        this.toolbar = ((Toolbar) container.findViewById(R.id.id_tool_bar));
        // Called once the toolbar and title fields are bound.
        initToolbar();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The returned value is put back after super.onCreate, so bindDelegate must stay between
        // the two calls.
        final d.a.a.b.c_2 previousInjector = d.a.a.b.c_2.a(this.delegate);
        this.bindDelegate(savedInstanceState);
        super.onCreate(savedInstanceState);
        d.a.a.b.c_2.a(previousInjector);
        // The layout is activity_empty_content, and only the toolbar and title are looked up from
        // it.
        setContentView(R.layout.activity_empty_content);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (d.a.a.a_2.a() < 5 &&
                keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(final int layoutResID) {
        // super goes first, so the layout exists before the delegate receives this activity.
        super.setContentView(layoutResID);
        this.delegate.a((d.a.a.b.a_2) this);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        this.delegate.a((d.a.a.b.a_2) this);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.delegate.a((d.a.a.b.a_2) this);
    }

    @Override
    public void setIntent(final Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent overrides only the keys it carries.
        readExtras();
    }

}
