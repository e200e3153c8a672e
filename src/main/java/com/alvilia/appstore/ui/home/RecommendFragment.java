/*
 * Binds the recommend home tab over HomeFragment. onCreate makes viewHelper the current notifier
 * while this fragment registers as its listener. onCreateView keeps the root view from the base
 * class or inflates fragment_recommend_simple_ptr. onViewCreated then notifies viewHelper, so
 * onViewChanged looks up the pull-to-refresh and load-more containers, app bar, banner pager,
 * indicator group, toolbar and search views in that root. Click handlers route the QR-code button
 * to openSearch, and the search text and banner to onClick2. mRootView is the shared state; it is
 * cleared in onDestroyView, so later lookups return null.
 */
package com.alvilia.appstore.ui.home;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvilia.appstore.R;
import com.galnobex.module.recycle.fix_container.LMRecyclerContainer;
import com.galnobex.module.recycle.fix_container.PTRRecyclerContainer;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendFragment extends HomeFragment implements HasViews, OnViewChangedListener {

    /**
     * Root of the current view hierarchy; it is set in onCreateView and cleared in onDestroyView.
     */
    private View mRootView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    private void registerHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewChanged(HasViews container) {
        loadMoreContainer = (LMRecyclerContainer) container.internalFindViewById(R.id.id_recycler_load_more_container);
        // Assigned without a cast; internalFindViewById's type parameter is inferred from
        // bannerView's declared type.
        bannerView = container.internalFindViewById(R.id.id_view_anim_translate);
        recyclerView = (RecyclerView) container.internalFindViewById(R.id.id_recycler_view);
        indicatorGroup = (RadioGroup) container.internalFindViewById(R.id.id_include_navigation);
        pullContainer = (PTRRecyclerContainer) container.internalFindViewById(R.id.id_pull_to_refresh_container);
        coordinatorLayout = (CoordinatorLayout) container.internalFindViewById(R.id.id_corrdinator_layout);
        bannerPager = (ViewPager) container.internalFindViewById(R.id.id_view_pager_banner);
        toolbar = (Toolbar) container.internalFindViewById(R.id.id_tool_bar);
        appBarLayout = (AppBarLayout) container.internalFindViewById(R.id.id_app_bar_layout);
        searchText = (TextView) container.internalFindViewById(R.id.id_edit_text_search);
        collapsingToolbar = (CollapsingToolbarLayout) container.internalFindViewById(R.id.id_collapsing_tool);
        View qrCodeButton = container.internalFindViewById(R.id.id_btn_go_to_qr_code);
        if (qrCodeButton != null) {
            // Each listener is attached only when its view exists in the layout, so missing ids
            // are skipped instead of throwing.
            qrCodeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecommendFragment.this.openSearch();
                }
            });
        }
        if (searchText != null) {
            searchText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // searchText and bannerView share onClick2, which receives the tapped view as
                    // its argument.
                    RecommendFragment.this.onClick2(view);
                }
            });
        }
        if (bannerView != null) {
            bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecommendFragment.this.onClick2(view);
                }
            });
        }
        // Called last so initRecyclerView sees every field bound above. Fields whose ids are absent
        // from the layout stay null.
        initRecyclerView();
    }

    public View findViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView, so lookups at those
        // times bind nothing.
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewHelper);
        registerHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base class gets the first chance to supply the view; the fallback layout is used
        // only when it returns null.
        mRootView = super.onCreateView(inflater, container, savedInstanceState);

        if (mRootView == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            mRootView = inflater.inflate(R.layout.fragment_recommend_simple_ptr, container, false);
        }

        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference lets the old hierarchy be released while the fragment instance
        // lives on.
        mRootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
