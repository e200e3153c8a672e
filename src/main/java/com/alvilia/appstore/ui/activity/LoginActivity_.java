/*
 * Wires the phone login screen on top of BaseLoginActivity. onCreate reads the menu and title
 * extras before the superclass's onCreate, then installs the layout, whose notifier callback binds
 * the phone, password and verification-code inputs plus the login-related buttons and calls
 * initToolbar. onActivityResult dispatches two request codes to separate result handlers after the
 * superclass has seen the result. setIntent reads the extras again for a replacement intent.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.alvilia.appstore.R;
import com.alvilia.appstore.ui.view.VerificationCodeView;

public final class LoginActivity_ extends BaseLoginActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Notifier private to this activity; the activity registers itself on it during bindDelegate.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier delegate = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void bindDelegate(final Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        requestCaptcha();
    }

    /**
     * Despite its name it only copies the menu_id and title extras; each is set only when present,
     * and a null bundle returns with nothing changed.
     */
    private void requestCaptcha() {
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
        this.titleTextView = ((TextView) container.internalFindViewById(R.id.id_text_title));
        this.toolbar = ((Toolbar) container.internalFindViewById(R.id.id_tool_bar));
        // Lookups store null for ids missing from the layout and throw ClassCastException when a
        // view is not of the cast type.
        this.phoneInput = ((EditText) container.internalFindViewById(R.id.login_account_view));
        this.forgetPasswordButton = ((Button) container.internalFindViewById(R.id.forget_password_button));
        this.qbaoLoginView = ((ImageView) container.internalFindViewById(R.id.qbao_logo));
        this.registerButton = ((Button) container.internalFindViewById(R.id.new_user_register_button));
        // Custom VerificationCodeView; the cast requires the layout to use that class at this id.
        this.verificationCodeView = ((VerificationCodeView) container.internalFindViewById(R.id.verification_code_view));
        this.passwordInput = ((EditText) container.internalFindViewById(R.id.login_password_view));
        initToolbar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Super sees every result first. Code 37008 passes only resultCode to onThirdPartyResult;
        // code 100 passes resultCode and data to onQBaoResult. Any other code, for example 1, goes
        // no further than super.
        switch (requestCode) {
            case 37008:
                this.onThirdPartyResult(resultCode);
                break;
            case 100:
                this.onQBaoResult(resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The current notifier is swapped before bindDelegate so the listener registration lands
        // on delegate, and the extras are in place before super.onCreate runs.
        final org.androidannotations.api.view.OnViewChangedNotifier previousInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.delegate);
        this.bindDelegate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Returning the previous notifier keeps this delegate from collecting other registrations.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.activity_login);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // On API levels below 5 a non-repeated back key calls onBackPressed; super.onKeyDown
        // always runs afterwards and supplies the return value.
        if (android.os.Build.VERSION.SDK_INT < 5 &&
                keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        // The notification follows super so the lookups see the layout just installed; each call
        // rebinds the fields and reruns initToolbar.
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
        // A new intent overwrites only the fields whose keys it carries.
        requestCaptcha();
    }


    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Unchecked generic cast of findViewById; mismatches surface at the caller's cast.
        return (T) findViewById(id);
    }

}
