/*
 * Binds the nickname-editing screen's layout views and intent extras to the fields of
 * ModifyNicknameActivity through the org.androidannotations view-notifier API. onCreate makes this
 * instance's notifier current, registers the activity on it and reads the "menu_id" and "title"
 * extras before super.onCreate runs. It then restores the previous notifier. The final
 * setContentView inflates the layout, and each setContentView overload fires onViewChanged, which
 * looks up the views and calls initToolbar. Extras are therefore already in menuResId and
 * titleText when the toolbar is set up.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alvilia.appstore.R;
import com.alvilia.appstore.ui.view.CleanableEditText;

public final class ChangeNickNameActivity_
    extends ModifyNicknameActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Per-instance notifier that is the current static notifier only for the short span inside
     * onCreate, so that setUp registers this activity on it.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back whichever notifier was current, kept here so it can be put
        // back once super.onCreate has returned.
        org.androidannotations.api.view.OnViewChangedNotifier parentInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Registration must happen while viewInjector is current; done after the restore, the
        // listener would land on another notifier and onViewChanged would never fire.
        setUp(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(parentInjector);
        // Every view field stays null until this call, because inflation is what triggers
        // onViewChanged through the overridden setContentView.
        setContentView(R.layout.layout_change_nick_name);
    }

    private void setUp(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        readExtras();
    }

    /**
     * Only keys present in the bundle overwrite a field; a null bundle or a missing key leaves
     * menuResId and titleText as they were.
     */
    private void readExtras() {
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
        titleTextView = ((TextView) container.internalFindViewById(R.id.id_text_title));
        toolbar = ((Toolbar) container.internalFindViewById(R.id.id_tool_bar));
        nicknameInput = ((CleanableEditText) container.internalFindViewById(R.id.nick_name_edit_text));
        confirmButton = ((Button) container.internalFindViewById(R.id.tool_bar_right_button));
        // titleView and titleTextView end up referring to the same TextView.
        titleView = titleTextView;
        // Called last so initToolbar sees every field assigned; an id absent from the layout
        // leaves its field null rather than failing here.
        initToolbar();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // The replacement intent's extras update the fields, but views are not rebound, so
        // initToolbar does not run again from here.
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the layout is attached, so the lookups in onViewChanged find the new
        // content.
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
        // Below 5 from android.os.Build.VERSION.SDK_INT, the first back press calls onBackPressed; auto-repeats from
        // a held key are ignored.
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
        // The cast to T is unchecked, so a view of the wrong type fails with ClassCastException at
        // the caller's cast in onViewChanged; a missing id yields null.
        return (T) findViewById(id);
    }

}
