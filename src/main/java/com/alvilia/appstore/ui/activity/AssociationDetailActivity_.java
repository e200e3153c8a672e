/*
 * Builds the association detail screen over AssociationDetailActivity. Before the base onCreate,
 * the menu_id and title extras are copied into fields. Then layout_association_detail is set, and
 * the notification from viewHelper drives onViewChanged. onViewChanged binds the banner, info,
 * region, leader, description, app list, member views and member count, the share, join and extra
 * buttons, and the quit layout. The extra button is wired to openGroupChat, and initToolbar runs
 * only after all fields are set. setIntent repeats the extras copy for a replacement intent.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvilia.appstore.R;
import com.alvilia.appstore.ui.view.AssociationAppListView;
import com.alvilia.appstore.ui.view.AssociationInfoView;
import com.alvilia.appstore.ui.view.AssociationMemberView;
import com.alvilia.appstore.ui.view.ExpandableTextContentView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AssociationDetailActivity_ extends AssociationDetailActivity
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    private void registerHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);

        // loadAssociationInfo copies the menu_id and title extras into fields, so the base
        // onCreate already has them.
        loadAssociationInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewHelper is the current notifier only for registerHelper and the base onCreate; the
        // previous one is restored right after.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewHelper);
        registerHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        setContentView(R.layout.layout_association_detail);
    }

    private void loadAssociationInfo() {
        Intent intent_ = getIntent();
        Bundle extras = intent_.getExtras();
        // For example, extras holding only menu_id set menuResId and leave titleText as it was; a
        // null bundle changes neither field.
        if (extras != null) {
            if (extras.containsKey("menu_id")) {
                this.menuResId = extras.getInt("menu_id");
            }

            if (extras.containsKey("title")) {
                this.titleText = extras.getString("title");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadAssociationInfo();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Triggers onViewChanged, which rebinds every field and reattaches the extra button's
        // click listener.
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews container) {
        this.titleTextView = ((TextView) container.internalFindViewById(R.id.id_text_title));
        this.toolbar = ((Toolbar) container.internalFindViewById(R.id.id_tool_bar));
        this.bannerView = ((ImageView) container.internalFindViewById(R.id.association_image_view));
        this.infoView = ((AssociationInfoView) container.internalFindViewById(R.id.association_info_view));
        this.quitLayout = ((RelativeLayout) container.internalFindViewById(R.id.id_enter_chat));
        this.regionView = ((TextView) container.internalFindViewById(R.id.association_area_label));
        // titleView is the same TextView object as titleTextView.
        this.titleView = this.titleTextView;
        this.shareButton = ((ImageButton) container.internalFindViewById(R.id.tool_bar_right_button));
        this.extraButton = ((Button) container.internalFindViewById(R.id.id_enter));
        this.joinButton = ((Button) container.internalFindViewById(R.id.join_button));
        this.descriptionView = ((ExpandableTextContentView) container.internalFindViewById(R.id.text_content_view));
        this.leaderView = ((TextView) container.internalFindViewById(R.id.association_header_label));
        this.appListView = ((AssociationAppListView) container.internalFindViewById(R.id.app_list_view));
        this.memberView = ((AssociationMemberView) container.internalFindViewById(R.id.member_view));
        this.memberCountView = ((TextView) container.internalFindViewById(R.id.member_count_label));
        {
            // The null check lets a layout without id_enter bind without error; the listener is
            // then simply not attached.
            View view = this.extraButton;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The qualified this reaches the activity from inside the anonymous
                        // listener.
                        AssociationDetailActivity_.this.openGroupChat();
                    }
                });
            }
        }
        initToolbar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, a non-repeated press of key code 4 (KEYCODE_BACK) calls onBackPressed
        // before the event continues to super.onKeyDown.
        if (android.os.Build.VERSION.SDK_INT < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        // T is inferred from the assignment target, so a type mismatch surfaces as
        // ClassCastException in onViewChanged.
        return (T) findViewById(id);
    }

}
