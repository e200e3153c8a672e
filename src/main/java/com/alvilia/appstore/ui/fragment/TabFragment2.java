/*
 * Tabbed ranking screen driven by an injected RankPresenter. onAttach injects the presenter and
 * hands it this view. reloadContent asks it to load. Results return through showRecords, which
 * builds one pager page per record and links the tabs. Failures return through showBanner, which
 * swaps in a retry view. The keyword comes through showMessage. onResume and onPause start and
 * stop the presenter. onStart2 calls are forwarded to the visible page, and currentTab remembers
 * the last selected position so a page is only notified when the selection changes.
 */
package com.alvilia.appstore.ui.fragment;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvilia.android.architecture.data.support.BundleBuilder;
import com.alvilia.android.architecture.data.support.BundleBuilderProvider;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.CounterResponse;
import com.alvilia.appstore.adapter.ParamsPagerAdapter;
import com.alvilia.appstore.adapter2.ErrorMessageAdapter;
import com.alvilia.appstore.navigation.ActivityNavigator;
import com.alvilia.appstore.navigation.NavigatorFactory;
import com.alvilia.appstore.presenter.RankPresenter;
import com.alvilia.appstore.ui.activity.RxSearchActivity_;
import com.alvilia.appstore.ui.view.contract.BaseView;
import com.alvilia.appstore.ui.view.contract.LifecycleView;
import com.alvilia.appstore.ui.view.contract.MessageView;
import com.alvilia.appstore.ui.view.contract.RecordView;
import com.tendcloud.tenddata.TCAgent;

import java.util.Collection;

import javax.inject.Inject;

public class TabFragment2 extends ComponentBaseFragment implements MessageView, LifecycleView, RecordView {

    TabLayout tabLayout;

    ViewPager viewPager;

    TextView searchText;

    ViewGroup contentView;

    ViewGroup errorView;

    @Inject
    RankPresenter presenter;
    ParamsPagerAdapter adapter;

    BaseView host;

    /**
     * Starts at 0, so selecting the first tab right after setup does not notify its page.
     */
    int currentTab;

    private void retryLoad(View view) {
        // Same request as reloadContent; the clicked view is not used.
        presenter.loadRank(3);
    }

    final void openSearch(String keyword, View view) {
        ((ActivityNavigator) NavigatorFactory.getInstance().get()).startActivityWithBundle(getContext(), RxSearchActivity_.class,
                ((BundleBuilder) BundleBuilderProvider.getProvider().get())
                .putString("keyword", keyword).getBundle());
    }

    public void reloadContent() {
        presenter.loadRank(3);
    }

    @Override
    public void showBanner(ErrorResult error) {
        // Content is hidden and the error container shown; old error views are removed first, so
        // repeated errors never stack.
        errorView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        ErrorMessageAdapter errorAdapter = new ErrorMessageAdapter(error.getMessage());
        errorAdapter.setErrorItemClickListener(new ErrorMessageAdapter.ErrorItemClickListener() {
            @Override
            public void errorItemClick(View view) {
                retryLoad(view);
            }
        });
        errorView.removeAllViews();
        // The error view is added at wrap-content size and centered in the container.
        errorView.addView(errorAdapter.getView(getContext(), null, null), new FrameLayout.LayoutParams(-2, -2, 17));
    }

    @Override
    public void showMessage(final String keyword) {
        searchText.setText(keyword);
        // Replaces any earlier search click handler, so a later click opens search with this exact
        // keyword.
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSearch(keyword, view);
            }
        });
    }

    @Override
    public void showRecords(Collection<CounterResponse> records) {
        errorView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.VISIBLE);
        // Records are copied into an array in the collection's iteration order, and tab positions
        // follow that order.
        final CounterResponse[] counters = new CounterResponse[records.size()];
        System.arraycopy(records.toArray(), 0, counters, 0, counters.length);
        adapter = new ParamsPagerAdapter(getChildFragmentManager(), counters);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so every page stays alive once created; with 4 records,
        // 4 pages on each side are kept.
        viewPager.setOffscreenPageLimit(counters.length);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                int current = tab.getPosition();
                // only notify the page when the selected tab actually changed
                if (currentTab != current) {
                    final Fragment fragment = adapter.getItem(current);
                    if (fragment instanceof LifecycleView) {
                        ((LifecycleView) fragment).onStart2();
                    }
                    currentTab = current;
                }
            }
        });
    }

    @Override
    public void onStart2() {
        // Returns quietly when the fragment is detached or no records have arrived yet, so early
        // calls are harmless.
        if (getActivity() == null || adapter == null || adapter.getCount() == 0) {
            return;
        }
        int current = viewPager.getCurrentItem();
        final Fragment fragment = adapter.getItem(current);
        if (fragment != null && fragment instanceof LifecycleView) {
            ((LifecycleView) fragment).onStart2();
        }
    }

    @Override
    public void onStop2() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseView) {
            host = (BaseView) context;
        }
        // Injection happens at attach time, so the presenter exists before onViewChanged in a
        // subclass calls reloadContent.
        getComponent().inject(this);
        this.presenter.setView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released only after the superclass's onDestroy has run.
        this.presenter.onDestroy();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                    .getWindowToken(), 0); // 强制隐藏键盘
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming stop and restart the presenter together with the visible lifecycle.
        this.presenter.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.onStart();
    }

    @Override
    public void onStart() {
        super.onStart();
        TCAgent.onPageStart(getContext(), getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        TCAgent.onPageEnd(getContext(), getClass().getSimpleName());
    }

}
