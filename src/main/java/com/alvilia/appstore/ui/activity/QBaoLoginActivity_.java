package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alvilia.appstore.R;

public final class QBaoLoginActivity_ extends BaseQBaoLoginActivity
        implements d.a.a.b.a_2, d.a.a.b.b_2 {

    private final d.a.a.b.c_2 delegate = new d.a.a.b.c_2();

    /**
     * Runs before super.onCreate, so extras are set when the base class sets up.
     */
    private void bindDelegate(final Bundle savedInstanceState) {
        d.a.a.b.c_2.a((d.a.a.b.b_2) this);
        submitLogin();
    }

    /**
     * Only copies the "menu_id" and "title" extras into fields, and absent keys or a null bundle
     * leave them as they were.
     */
    private void submitLogin() {
        final Bundle extras = getIntent()
                .getExtras();
        if (extras == null) {
            return;
        }
        if (extras.containsKey("menu_id")) {
            this.menuResId = extras.getInt("menu_id");
        }
        if (extras.containsKey("title")) {
            titleText = extras.getString("title");
        }
    }

    @Override
    public void a(final d.a.a.b.a_2 container) {
        this.toolbar = ((Toolbar) container.findViewById(R.id.id_tool_bar));
        this.titleTextView = ((TextView) container.findViewById(R.id.id_text_title));
        // A missing id leaves its field null, and a different view type throws ClassCastException.
        this.accountInput = ((EditText) container.findViewById(R.id.login_account_view));
        this.loginButton = ((Button) container.findViewById(R.id.login_button));
        this.passwordInput = ((EditText) container.findViewById(R.id.login_password_view));
        // Runs after the toolbar and title are bound.
        initToolbar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 37008 must match the request code used to start the activity whose result lands here,
        // and other codes are ignored after super. Only resultCode is forwarded, and the data
        // intent is not used.
        switch (requestCode) {
            case 37008:
                this.onSecurityResult(resultCode);
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Restored after super.onCreate, so bindDelegate must stay between the two calls.
        final d.a.a.b.c_2 previousInjector = d.a.a.b.c_2.a(this.delegate);
        this.bindDelegate(savedInstanceState);
        super.onCreate(savedInstanceState);
        d.a.a.b.c_2.a(previousInjector);
        setContentView(R.layout.activity_qbao_login);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // A repeat count of 0 skips auto-repeats, and super.onKeyDown still runs afterwards.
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
        super.setIntent(newIntent);
        // Keys absent from the new intent keep their earlier values.
        submitLogin();
    }

}
