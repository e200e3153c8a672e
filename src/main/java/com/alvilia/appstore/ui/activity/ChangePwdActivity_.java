/*
 * Connects the password-change screen's layout and intent extras to the fields of
 * ModifyPasswordActivity. onCreate makes this instance's notifier current, registers the activity
 * as its listener and loads the "menu_id" and "title" extras, then calls super.onCreate and
 * restores the earlier notifier. Inflating R.layout.layout_change_pwd goes through an overridden
 * setContentView that fires onViewChanged. That callback assigns the toolbar, title and both
 * password inputs, then calls initToolbar.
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

public final class ChangePwdActivity_
    extends ModifyPasswordActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Holds the listener registered in setUp; notifyViewChanged on it is what drives onViewChanged
     * after each setContentView.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so the static slot can be restored right after
        // super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier parentInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Must run before the restore, while viewInjector is the current notifier, or the
        // registration goes elsewhere.
        setUp(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(parentInjector);
        // Inflation here is the point at which oldPasswordInput and newPasswordInput stop being
        // null.
        setContentView(R.layout.layout_change_pwd);
    }

    private void setUp(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        clearLoginState();
    }

    /**
     * Only reads the "menu_id" and "title" extras; with a null bundle or an absent key the field
     * keeps its previous value.
     */
    private void clearLoginState() {
        Bundle bundle = getIntent().getExtras();
        if (bundle!= null) {
            if (bundle.containsKey("menu_id")) {
                menuResId = bundle.getInt("menu_id");
            }
            if (bundle.containsKey("title")) {
                titleText = bundle.getString("title");
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews container) {
        toolbar = ((Toolbar) container.internalFindViewById(R.id.id_tool_bar));
        titleTextView = ((TextView) container.internalFindViewById(R.id.id_text_title));
        // Aliases titleView to the same TextView as titleTextView.
        titleView = titleTextView;
        oldPasswordInput = ((EditText) container.internalFindViewById(R.id.ori_pwd_edit_text));
        newPasswordInput = ((EditText) container.internalFindViewById(R.id.new_pwd_edit_text));
        // Runs only after all five view fields are assigned; ids missing from the layout leave
        // their fields null.
        initToolbar();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras from the new intent replace the old values, but the views are not looked up
        // again.
        clearLoginState();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only when android.os.Build.VERSION.SDK_INT is under 5 does a non-repeated back key call onBackPressed;
        // super.onKeyDown runs either way.
        if (android.os.Build.VERSION.SDK_INT < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        // The unchecked cast defers any type mismatch to the caller's explicit cast, which throws
        // ClassCastException; an unknown id gives null.
        return (T) findViewById(id);
    }

}
