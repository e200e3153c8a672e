/*
 * Wires the account-and-password login screen on top of LoginActivity2. onCreate reads the menu
 * and title extras before the superclass's onCreate, then sets the layout, which fires
 * onViewChanged to bind the toolbar, title, account and password inputs and the login button
 * before calling initToolbar. onActivityResult hands one request code to onSecurityResult after
 * the superclass has handled the result. setIntent repeats the extras read for a replacement
 * intent.
 */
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

public final class QBaoLoginActivity_ extends LoginActivity2
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Notifier owned by this activity; bindDelegate registers the activity on it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier delegate = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void bindDelegate(final Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        submitLogin();
    }

    /**
     * Despite its name nothing is submitted: it copies menu_id and title only when present and
     * returns on a null bundle.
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
    public void onViewChanged(final org.androidannotations.api.view.HasViews container) {
        this.toolbar = ((Toolbar) container.internalFindViewById(R.id.id_tool_bar));
        this.titleTextView = ((TextView) container.internalFindViewById(R.id.id_text_title));
        // Each lookup stores null when the id is absent and throws ClassCastException when the
        // view is of another type.
        this.accountInput = ((EditText) container.internalFindViewById(R.id.login_account_view));
        this.loginButton = ((Button) container.internalFindViewById(R.id.login_button));
        this.passwordInput = ((EditText) container.internalFindViewById(R.id.login_password_view));
        initToolbar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 37008 goes on, and only resultCode is passed. For example, code 37008
        // with RESULT_CANCELED calls onSecurityResult with that code, while any other request code
        // stops after super.
        switch (requestCode) {
            case 37008:
                this.onSecurityResult(resultCode);
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Making delegate current before bindDelegate directs the registration to it; extras are
        // set before super.onCreate reads them.
        final org.androidannotations.api.view.OnViewChangedNotifier previousInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.delegate);
        this.bindDelegate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the previous notifier so this delegate collects no further registrations.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.activity_qbao_login);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Only below API level 5 does a first back press call onBackPressed; super.onKeyDown
        // always runs and supplies the return value.
        if (android.os.Build.VERSION.SDK_INT < 5 &&
                keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the layout is in place; a repeated call rebinds every field and calls
        // initToolbar again.
        this.delegate.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        this.delegate.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.delegate.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setIntent(final Intent newIntent) {
        super.setIntent(newIntent);
        // Keys missing from the new intent leave the old values unchanged.
        submitLogin();
    }


    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Unchecked cast; a wrong type surfaces at the caller's explicit cast.
        return (T) findViewById(id);
    }

}
