/*
 * Drives the group settings screen on top of BaseSettingsActivity. onCreate registers this
 * activity on a private notifier and reads conversation, group and serialized info extras before
 * the superclass's onCreate, then sets the layout. The layout change triggers onViewChanged, which
 * binds ten view fields, routes clicks on four detail rows to onItemClick and switch changes to
 * setMessageBlocked, then calls initToolbar. onActivityResult forwards one request code to
 * onNicknameResult, and setIntent repeats the extras read.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.appstore.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class InstantSettingsActivity_ extends BaseSettingsActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * This activity's own notifier, with the activity registered as its listener in bindDelegate.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier delegate = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void bindDelegate(final Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        getPresenter();
    }

    /**
     * Reads extras key by key; an absent key or a null bundle leaves the field as it was, which
     * matters when setIntent brings an intent with fewer extras.
     */
    private void getPresenter() {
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
        if (extras.containsKey("chartID")) {
            this.conversationId = extras.getString("chartID");
        }
        if (extras.containsKey("groupID")) {
            this.groupId = extras.getString("groupID");
        }
        if (extras.containsKey("association")) {
            // The serializable under association is cast to BookInfo, so any other type there
            // throws ClassCastException; a missing value is never read because of the containsKey
            // guard.
            this.groupInfo = (BookInfo) extras.getSerializable("association");
        }
    }

    @Override
    public void onViewChanged(final org.androidannotations.api.view.HasViews container) {
        this.toolbar = ((Toolbar) container.internalFindViewById(R.id.id_tool_bar));
        this.titleTextView = ((TextView) container.internalFindViewById(R.id.id_text_title));
        // Each lookup below stores null when the layout lacks the id and throws ClassCastException
        // when the view has another type.
        this.memberContainer = ((LinearLayout) container.internalFindViewById(R.id.id_include_members));
        this.nameView = ((TextView) container.internalFindViewById(R.id.id_text_group_name));
        this.memberList = ((RecyclerView) container.internalFindViewById(R.id.id_recycler_view));
        this.blockSwitch = ((CompoundButton) container.internalFindViewById(R.id.id_switch_message_ban));
        this.nickView = ((TextView) container.internalFindViewById(R.id.id_text_group_nick));
        this.memberCountView = ((TextView) container.internalFindViewById(R.id.id_text_group_members));
        this.avatarView = ((RoundedImageView) container.internalFindViewById(R.id.id_image_settings_group));
        this.leaderView = ((TextView) container.internalFindViewById(R.id.id_text_group_master));
        {
            // Each of the four row blocks attaches a listener only when the id exists in the
            // layout; absent rows are skipped without error.
            View view = container.internalFindViewById(R.id.id_include_group_detail);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // All four rows call the same onItemClick with the
                                                // clicked view, so onItemClick has to tell the rows
                                                // apart by that view.
                                                InstantSettingsActivity_.this.onItemClick(view);
                                            }
                                        }

                );
            }
        }
        {
            View view = container.internalFindViewById(R.id.id_include_group_members);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                InstantSettingsActivity_.this.onItemClick(view);
                                            }
                                        }

                );
            }
        }
        {
            View view = container.internalFindViewById(R.id.id_include_group_nick);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                InstantSettingsActivity_.this.onItemClick(view);
                                            }
                                        }

                );
            }
        }
        {
            View view = container.internalFindViewById(R.id.id_include_group_record);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                InstantSettingsActivity_.this.onItemClick(view);
                                            }
                                        }

                );
            }
        }
        {
            // Guards on the field bound above; a layout without the switch gets no listener.
            if (blockSwitch != null) {
                blockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                           @Override
                                                           public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                                                               // Forwards the new checked state. Android also fires
                                                               // this listener when code calls setChecked with a
                                                               // different value, so setting the switch from loaded
                                                               // data triggers setMessageBlocked too.
                                                               InstantSettingsActivity_.this.setMessageBlocked(checked);
                                                           }
                                                       }

                );
            }
        }
        // Runs after all fields are bound, so initToolbar can use toolbar and titleTextView.
        initToolbar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Super runs first for every result; only request code 2313 is handed on. For example, a
        // result with code 2313 and resultCode RESULT_OK reaches onNicknameResult with its data
        // intent, while any other code stops after super.
        switch (requestCode) {
            case 2313:
                this.onNicknameResult(resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Making delegate current first means bindDelegate's registration attaches to it; the
        // extras are set before super.onCreate uses them.
        final org.androidannotations.api.view.OnViewChangedNotifier previousInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.delegate);
        this.bindDelegate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the prior notifier so unrelated registrations do not join this delegate.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.activity_instant_settings);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Only below API level 5: an unrepeated back key calls onBackPressed; the key event is
        // passed to super in all cases.
        if (android.os.Build.VERSION.SDK_INT < 5 &&
                keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is in place lets onViewChanged find the views; calling
        // setContentView again rebinds every field and re-adds the listeners.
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
        // New intents are read the same way as the first one, keeping old values for keys they
        // lack.
        getPresenter();
    }


    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Returns findViewById's result with an unchecked cast to the type the caller expects.
        return (T) findViewById(id);
    }

}
