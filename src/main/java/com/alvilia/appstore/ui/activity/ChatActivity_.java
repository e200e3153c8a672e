/*
 * Wires the chat screen of GroupChatActivity: it copies intent extras into fields, binds its
 * views, attaches click handlers and routes one activity result. onCreate makes this instance's
 * notifier current, registers the activity on it and reads the extras, then runs super.onCreate
 * and restores the previous notifier. setContentView(R.layout.activity_chat) fires onViewChanged,
 * which binds views, sets the two click listeners and finally calls initToolbar. A later setIntent
 * re-reads the extras, and only request code 140 is handled in onActivityResult beyond super.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.appstore.R;
import com.galnobex.module.recycle.fix_container.PTRRecyclerContainer;

public final class ChatActivity_
    extends GroupChatActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Per-instance notifier that makes onViewChanged run whenever any setContentView overload
     * replaces the content.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the notifier that was current so the static slot can be restored after
        // super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier parentInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Registering while viewInjector is current ties onViewChanged to this activity's
        // setContentView calls.
        setUp(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(parentInjector);
        // View fields and click listeners do not exist until this inflation triggers
        // onViewChanged.
        setContentView(R.layout.activity_chat);
    }

    private void setUp(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        initPullToRefresh();
    }

    /**
     * Only reads extras into fields; each key is copied only when present, so a null bundle or
     * missing key keeps the current value.
     */
    private void initPullToRefresh() {
        Bundle bundle = getIntent().getExtras();
        if (bundle!= null) {
            if (bundle.containsKey("menu_id")) {
                menuResId = bundle.getInt("menu_id");
            }
            if (bundle.containsKey("title")) {
                titleText = bundle.getString("title");
            }
            if (bundle.containsKey("groupID")) {
                groupId = bundle.getString("groupID");
            }
            if (bundle.containsKey("chartID")) {
                // The "chartID" extra fills chatId.
                chatId = bundle.getString("chartID");
            }
            if (bundle.containsKey("isMsgBlock")) {
                // "isMsgBlock" is read as a Serializable and cast to Boolean; a value of another
                // type throws ClassCastException.
                loadedFlag = ((Boolean) bundle.getSerializable("isMsgBlock"));
            }
            if (bundle.containsKey("association")) {
                // "association" must hold a serialized BookInfo, or the cast throws
                // ClassCastException.
                association = ((BookInfo) bundle.getSerializable("association"));
            }
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews container) {
        titleTextView = ((TextView) container.internalFindViewById(R.id.id_text_title));
        toolbar = ((Toolbar) container.internalFindViewById(R.id.id_tool_bar));
        inputEdit = ((EditText) container.internalFindViewById(R.id.et_sendmessage));
        unreadBanner = ((LinearLayout) container.internalFindViewById(R.id.new_msg_tip));
        refreshContainer = ((PTRRecyclerContainer) container.internalFindViewById(R.id.pull_to_refresh_view));
        subtitleView = ((TextView) container.internalFindViewById(R.id.id_pic));
        unreadCountText = ((TextView) container.internalFindViewById(R.id.id_text_new_msg));
        // titleView is bound to R.id.id_camera, so the click below starts checkCameraPermission.
        titleView = ((TextView) container.internalFindViewById(R.id.id_camera));
        unreadCountLayout = ((LinearLayout) container.internalFindViewById(R.id.id_layout_new_msg));
        unreadBannerText = ((TextView) container.internalFindViewById(R.id.unreadCount));
        panelLayout = ((FrameLayout) container.internalFindViewById(R.id.extend_menu_container));
        messageList = ((RecyclerView) container.internalFindViewById(R.id.recycler_view));
        sendButton = ((Button) container.internalFindViewById(R.id.btn_send));
        moreButton = ((Button) container.internalFindViewById(R.id.btn_more));
        // Listeners are attached only when the view exists in the layout, so a missing id silently
        // skips the handler.
        if (titleView!= null) {
            titleView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    checkCameraPermission();
                }

            });
        }
        // subtitleView is bound to R.id.id_pic; its click calls onGalleryRequested.
        if (subtitleView!= null) {
            subtitleView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onGalleryRequested();
                }

            });
        }
        // Runs after every view and listener is in place.
        initToolbar();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras from the new intent update groupId, chatId and the other fields without rebinding
        // views.
        initPullToRefresh();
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super.onActivityResult runs first for every code; only 140 is then passed on, with the
        // result code alone and not the data intent.
        switch (requestCode) {
            case  140 :
                onRequestCodeResult(resultCode);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For android.os.Build.VERSION.SDK_INT below 5, a first back press calls onBackPressed, and repeats are
        // skipped; super.onKeyDown is still called.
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
        // Unchecked cast: a wrong view type surfaces as ClassCastException at the cast in
        // onViewChanged, and a missing id returns null.
        return (T) findViewById(id);
    }

}
