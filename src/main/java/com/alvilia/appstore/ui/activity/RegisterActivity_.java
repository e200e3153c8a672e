/*
 * Sets up the registration screen on top of RegisterActivity2. onCreate copies the title and menu
 * extras before the superclass's onCreate, then installs the layout. That fires onViewChanged,
 * which binds the phone and password inputs, security-code view, register button and protocol
 * text, aliases titleView to the title text, and calls initToolbar. setIntent reads the extras
 * again when the intent is replaced.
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
import com.alvilia.appstore.ui.view.SecurityCodeView;

public final class RegisterActivity_ extends RegisterActivity2
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * This activity's own notifier, fired by each setContentView overload.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier delegate = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void bindDelegate(final Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        readExtras();
    }

    /**
     * Fields change only for keys that are present; a null bundle returns with nothing changed.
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
    public void onViewChanged(final org.androidannotations.api.view.HasViews container) {
        this.titleTextView = ((TextView) container.internalFindViewById(R.id.id_text_title));
        this.toolbar = ((Toolbar) container.internalFindViewById(R.id.id_tool_bar));
        // Lookups store null for missing ids and throw ClassCastException for views of another
        // type.
        this.protocolText = ((TextView) container.internalFindViewById(R.id.register_protocol_view));
        this.registerButton = ((Button) container.internalFindViewById(R.id.register_button));
        {
            // Has to come after the titleTextView lookup so both fields point at the same view, or
            // are both null.
            this.titleView = titleTextView;
        }
        // The layout must use SecurityCodeView at this id for the cast to succeed.
        this.securityCodeView = ((SecurityCodeView) container.internalFindViewById(R.id.security_code_view));
        this.phoneInput = ((EditText) container.internalFindViewById(R.id.register_account_view));
        this.passwordInput = ((EditText) container.internalFindViewById(R.id.register_password_view));
        initToolbar();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Swapping before bindDelegate makes the registration land on delegate; the extras are in
        // place before super.onCreate runs.
        final org.androidannotations.api.view.OnViewChangedNotifier previousInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.delegate);
        this.bindDelegate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so other registrations do not attach to this activity.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.activity_register);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // On API levels below 5 an unrepeated back key calls onBackPressed; super.onKeyDown
        // handles every key afterwards.
        if (android.os.Build.VERSION.SDK_INT < 5 &&
                keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the layout is set so the lookups find its views; repeated calls rebind
        // everything, including the titleView alias.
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
        // A new intent updates only the fields whose keys it carries.
        readExtras();
    }


    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Unchecked cast of findViewById to the caller's expected view type; a missing id yields
        // null.
        return (T) findViewById(id);
    }

}
