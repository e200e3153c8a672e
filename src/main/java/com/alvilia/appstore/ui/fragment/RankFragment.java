/*
 * Ranking screen: a search box, a user-photo button and a download badge above a tab bar with a
 * pager. onCreate registers the fragment for view-change callbacks. onCreateView keeps the root
 * view. onViewCreated then fires onViewChanged, which looks up every widget through that root
 * view, attaches the click handlers and calls reloadContent so the presenter loads the rank tabs.
 * Because lookups go through rootView, fields bound before onCreateView or after onDestroyView
 * come back null, and each listener is only attached when its widget was found.
 */
package com.alvilia.appstore.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvilia.appstore.R;
import com.alvilia.appstore.ui.view.SubscriptImageView;

public final class RankFragment extends SubscriptTabFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void injectDependencies(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews view) {
        // These assignments fill the fields declared in TabFragment2 and SubscriptTabFragment;
        // showBanner, showRecords and setChecked dereference them without null checks, so they
        // must be bound before the presenter delivers results.
        this.contentView = (ViewGroup) view.internalFindViewById(R.id.id_include_normal);
        this.tabLayout = (TabLayout) view.internalFindViewById(R.id.id_tab_layout);
        this.viewPager = (ViewPager) view.internalFindViewById(R.id.id_view_pager);
        this.searchText = (TextView) view.internalFindViewById(R.id.id_edit_text_search);
        this.errorView = (ViewGroup) view.internalFindViewById(R.id.id_include_error_view);
        this.subscriptImage = (SubscriptImageView) view.internalFindViewById(R.id.id_btn_main_go_download_center);
        // This search listener is replaced when the presenter calls showMessage, because a view
        // holds only one click listener.
        if (this.searchText != null) {
            this.searchText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RankFragment.this.openSearchPage();
                }
            });
        }
        View imageView = view.internalFindViewById(R.id.id_image_view_main_user_photo);
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RankFragment.this.openUserPage();
                }
            });
        }
        if (this.subscriptImage != null) {
            this.subscriptImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RankFragment.this.openDownloadManager();
                }
            });
        }
        // Runs last so that every field the presenter's callbacks touch is already assigned when
        // loading starts.
        reloadContent();
    }

    public View findViewById(int id) {
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener is static and adds to whichever notifier is installed, so
        // this fragment's own notifier is swapped in around the registration and the previous one
        // is restored afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        this.injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            // The layout is only inflated when the superclass supplies no view; either way the
            // result is kept for findViewById.
            this.rootView = inflater.inflate(R.layout.fragment_simple_rank, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing the root makes later lookups return null instead of reaching widgets of a
        // destroyed view hierarchy.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so the superclass finishes its own view setup before
        // onViewChanged binds fields and starts loading.
        this.lifecycleHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
