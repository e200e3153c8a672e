/*
 * Sets up the nickname-edit screen on top of NicknameEditActivity. onCreate registers this
 * activity on its own notifier, copies the intent extras into inherited fields before the
 * superclass's onCreate, then installs the layout. Installing a layout triggers onViewChanged,
 * which binds the toolbar, title and nickname input and calls initToolbar. setIntent repeats the
 * extras read for a new intent.
 */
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

public final class InstantNickChangeActivity_ extends NicknameEditActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Notifier owned by this activity; bindDelegate registers the activity on it and the
     * setContentView overloads fire it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier delegate = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void bindDelegate(final Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        readExtras();
    }

    /**
     * Each key is copied only if present, so missing keys keep prior values; with no extras at all
     * nothing changes. The userId extra lands in groupId and the groupId extra in chatId.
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
    public void onViewChanged(final org.androidannotations.api.view.HasViews container) {
        this.toolbar = ((Toolbar) container.internalFindViewById(R.id.id_tool_bar));
        this.titleTextView = ((TextView) container.internalFindViewById(R.id.id_text_title));
        // If the layout has no view with this id the field becomes null; a view of another type
        // throws ClassCastException.
        this.nicknameInput = ((EditText) container.internalFindViewById(R.id.id_edit_text_nick_name));
        initToolbar();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The swap must come before bindDelegate, because registerOnViewChangedListener attaches
        // to whichever notifier is current at that moment.
        final org.androidannotations.api.view.OnViewChangedNotifier previousInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.delegate);
        this.bindDelegate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier keeps later registrations from joining this delegate.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.activity_instant_nick_change);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // For API levels under 5 only, an initial back key press triggers onBackPressed before the
        // event reaches super.
        if (android.os.Build.VERSION.SDK_INT < 5 &&
                keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after super.setContentView so the view lookups run against the layout just set.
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
        // Re-reads extras from the new intent; values set by the old intent survive when a key is
        // missing.
        readExtras();
    }


    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        // The cast is unchecked, so a type mismatch only shows up at the caller's explicit cast.
        return (T) findViewById(id);
    }

}
