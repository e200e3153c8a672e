/*
 * Wires the password-reset screen for ResetPasswordActivity2. It copies the title and menu_id
 * extras into titleText and menuResId. Once layout_reset_pwd is set, it finds the title, toolbar,
 * confirm button and password field and calls initToolbar. The extras are read before the parent's
 * onCreate runs, and the view lookup happens only through the setContentView overrides, which tell
 * the notifier to call onViewChanged.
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
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResetPwdActivity_ extends ResetPasswordActivity2 implements  HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injector  = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(injector);
        bindInjector(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(old);
        // setContentView comes after the notifier swap is undone, but the lookup still runs
        // because the override notifies through this activity's own injector field, not the static
        // current notifier.
        setContentView(R.layout.layout_reset_pwd);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle raw_ = intent.getExtras();
        if (null == raw_) return; // quick exit
        if (raw_.containsKey("title")) {
            this.titleText = raw_.getString("title");
        }
        if (raw_.containsKey("menu_id")) {
            this.menuResId = raw_.getInt("menu_id");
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
        confirmButton = (Button) source.internalFindViewById(R.id.confirm_button);
        // findViewById gives null for an id missing from the layout, so any of these fields may be
        // null. A view of another type fails here with ClassCastException.
        passwordInput = (EditText) source.internalFindViewById(R.id.password_view);
        titleView = titleTextView;
        initToolbar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on API levels below 5 is a first, non-repeated back press routed to onBackPressed
        // here. On every level the event still goes on to super.onKeyDown.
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
