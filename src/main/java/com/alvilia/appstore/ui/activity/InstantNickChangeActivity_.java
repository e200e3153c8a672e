package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvilia.appstore.R;

public final class InstantNickChangeActivity_ extends BaseNickChangeActivity
        implements d.a.a.b.a_2, d.a.a.b.b_2 {

    private final d.a.a.b.c_2 delegate = new d.a.a.b.c_2();

    /**
     * Runs before super.onCreate, so extras are in place when the base class sets up.
     */
    private void bindDelegate(final Bundle savedInstanceState) {
        d.a.a.b.c_2.a((d.a.a.b.b_2) this);
        readExtras();
    }

    /**
     * Only keys that are present are copied. "userId" fills groupId and "groupId" fills chatId,
     * and a value of another type reads as 0 or null.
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
        if (extras.containsKey("userId")) {
            this.groupId = extras.getString("userId");
        }
        if (extras.containsKey("groupId")) {
            this.chatId = extras.getString("groupId");
        }
    }

    @Override
    public void a(final d.a.a.b.a_2 container) {
        // A missing id leaves its field null, and a view of the wrong type throws
        // ClassCastException.
        this.toolbar = ((Toolbar) container.findViewById(R.id.id_tool_bar));
        this.titleTextView = ((TextView) container.findViewById(R.id.id_text_title));
        this.nicknameInput = ((EditText) container.findViewById(R.id.id_edit_text_nick_name));
        // Called after the toolbar and title fields are assigned.
        initToolbar();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Held and passed back once super.onCreate returns, so keep bindDelegate between the two
        // calls.
        final d.a.a.b.c_2 previousInjector = d.a.a.b.c_2.a(this.delegate);
        this.bindDelegate(savedInstanceState);
        super.onCreate(savedInstanceState);
        d.a.a.b.c_2.a(previousInjector);
        setContentView(R.layout.activity_instant_nick_change);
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
        // Re-reads extras, and keys absent from the new intent keep their earlier values.
        super.setIntent(newIntent);
        readExtras();
    }

}
