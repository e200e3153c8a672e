/*
 * Drives the home screen: a collapsing app bar holds a banner pager that advances by itself, above
 * a pager with four tabs. initContent sets up the banner adapter, a five-second interval stream,
 * the tab adapter, and the app-bar and tab listeners. The timer is subscribed only in onResume and
 * released in onPause and onDestroy, so the banner advances only while the screen is resumed.
 * App-bar offset changes shrink the indicator view and slide the header title and a sibling view.
 * Tab selection writes selectedTab, which the offset handler and the banner scroller both read.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.ProductDetailResponse;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.appstore.R;
import com.alvilia.appstore.adapter.TabFragmentAdapter;
import com.alvilia.appstore.adapter.ViewPagerAdapter;
import com.alvilia.appstore.adapter2.AppItem;
import com.alvilia.appstore.di.component2.Factory;
import com.alvilia.appstore.di.component.DaggerUiComponent;
import com.alvilia.appstore.di.component.UiComponent;
import com.alvilia.appstore.di.module.RankModule;
import com.alvilia.appstore.ui.view.contract.BaseView;
import com.alvilia.appstore.ui.view.contract.ErrorView;
import com.alvilia.appstore.ui.view.contract.SearchView;
import com.alvilia.appstore.uitls.ModuleType;
import com.tendcloud.tenddata.TCAgent;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

public class HomeActivity extends BaseActivity implements Factory, BaseView, SearchView {
    CoordinatorLayout coordinatorLayout;
    CollapsingToolbarLayout collapsingToolbar;
    AppBarLayout appBarLayout;
    TextView headerTitle;
    ViewPager bannerPager;
    ViewPagerAdapter bannerAdapter;
    /**
     * Starts as an empty subscription so onPause and onDestroy can call isUnsubscribed safely
     * before onResume has ever subscribed; each resume replaces it.
     */
    rx.Subscription subscription = rx.subscriptions.Subscriptions.empty();
    /**
     * Built in initContent and stays null until then, which onResume checks; each subscribe starts
     * a new count, so the first tick comes five seconds after subscribing.
     */
    rx.Observable<Long> autoScrollTimer;

    /**
     * Offset from the last callback onOffsetChanged handled, used to skip repeated callbacks with
     * the same value.
     */
    int currentOffset = 0;
    ViewPager tabPager;
    View indicatorView;
    TabLayout tabLayout;

    TabFragmentAdapter tabAdapter;

    AppBarLayout.Behavior appBarBehavior;

    /**
     * -1 means not yet computed; the first offset callback measures the views and fills it, and
     * later callbacks reuse that value.
     */
    float scaleFactor = -1.f;
    /**
     * Index of the selected tab, in the order set in initTabs: 0 is RECOMMEND, where the bar stays
     * expanded and the banner scrolls; 3 is MANAGE.
     */
    int selectedTab = 0;

    private UiComponent appComponent;

    public UiComponent getAppComponent2() {
        return appComponent;
    }

    /**
     * Returns the component built in onCreate, so a caller before onCreate gets null.
     */
    @Override public Object create() {
        return getAppComponent2();
    }

    @Override
    public void onItemSelected(MultiTypeDelegate recommendItem) {

    }

    @Override
    public void showSearch(ProductDetailResponse input) {

    }

    @Override
    public void showBanner(ErrorResult errorResult) {

    }

    @Override public void showUser(AppItem appItem) {
        // a list row's download button in any tab: the app goes to the download queue
        getActivityComponent().requestInstall(
                ((com.alvilia.appstore.mapper.PageMapper) com.alvilia.appstore.mapper.PageMapperFactory.create().get()).fromCardView(appItem));
    }

    @Override
    public void showApps(Collection<MultiTypeDelegate> items) {

    }

    @Override
    public void showKeywords(List<String> keywords) {

    }

    /**
     * The collapse range is the collapsing toolbar's measured height minus its minimum height;
     * verticalOffset goes from 0 when expanded down to minus that range.
     */
    final void onOffsetChanged(AppBarLayout appBar, int verticalOffset) {
        int collapsePoint = android.support.v4.view.ViewCompat.getMeasuredHeightAndState(collapsingToolbar);
        int exPoint = android.support.v4.view.ViewCompat.getMinimumHeight(collapsingToolbar);

        // Computed once: the widths of the first two children of the toolbar's first child, plus
        // 10%, divided by app bar width times collapse range. Example: 48 + 48 = 96, times 1.1 is
        // 105.6; with a 1080 px bar and a 300 px range, 105.6 / 324000 ≈ 0.000326.
        if (scaleFactor == -1) {
            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);

            View tileView = ((ViewGroup) toolbar.getChildAt(0)).getChildAt(0);
            float iconWidth = (float) tileView.getWidth();
            float iconWidthw = ((ViewGroup) toolbar.getChildAt(0)).getChildAt(1).getWidth();

            float offset = iconWidth + iconWidthw;
            scaleFactor = ((offset * 1.1f) / (appBarLayout.getWidth() * (collapsePoint - exPoint)));
        }

        // Repeated offsets are skipped only on tab 0; on other tabs every callback recomputes the
        // layout.
        if (verticalOffset == currentOffset && selectedTab == 0) {
            return;
        }
        currentOffset = verticalOffset;

        // With the example scale and a full 300 px collapse, factor = 1 - 0.000326 * 2 * 300 ≈
        // 0.80, so the indicator shrinks to about 80% of its width.
        float factor = 1 - (scaleFactor * 2 * Math.abs(verticalOffset));

        android.support.v4.view.ViewCompat.setScaleX(indicatorView, factor);

        // Clears the title row's vertical shift on each pass; it is set again below only when the
        // bar is fully collapsed.
        android.support.v4.view.ViewCompat.setTranslationY((ViewGroup)headerTitle.getParent(), 0);

        // Half the width the indicator lost, plus 2 px, moves the title right: width 500 and
        // factor 0.80 give 500 * 0.2 / 2 + 2 = 52 px. The next step moves the row's third child
        // left by the same amount.
        float marginToMove = (indicatorView.getWidth() * (1f - factor)) / 2f + 2f;
        android.support.v4.view.ViewCompat.setTranslationX(headerTitle, marginToMove);

        float marginToMove2 = -(indicatorView.getWidth() * (1f - factor)) / 2f - 2f;
        android.support.v4.view.ViewCompat.setTranslationX(((ViewGroup) headerTitle.getParent()).getChildAt(2), marginToMove2);

        // Only at full collapse is the title row pushed down toward the toolbar's centre,
        // corrected by its bottom margin, and the toolbar given the header background; otherwise
        // the toolbar stays transparent over the banner.
        if (Math.abs(verticalOffset) >= (collapsePoint - exPoint)) {
            float moveTop = (float) (toolbar.getHeight() - headerTitle.getHeight()) / 2f;
            int margin = ((FrameLayout.LayoutParams)((ViewGroup) headerTitle.getParent()).getLayoutParams()).bottomMargin;
            float offset = Math.abs(moveTop - margin);
            android.support.v4.view.ViewCompat.setTranslationY((ViewGroup) headerTitle.getParent(), offset);
            toolbar.setBackgroundResource(R.drawable.color_primary_shape_default_header);
        } else {
            toolbar.setBackgroundResource(android.R.color.transparent);
        }
    }

    /**
     * Runs on the main scheduler at each tick; the tick index is ignored and the banner only moves
     * while tab 0 is selected.
     */
    private void scrollToNextPage(Long index) {
        if (selectedTab == 0) {
            bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1, true);
        }
    }

    /**
     * The app bar is collapsed for every tab except 0; the Behavior is taken from the layout
     * params the first time the bar collapses and stored.
     */
    private void setToolbarExpanded(boolean expand) {
        if (!expand) {
            if (appBarBehavior == null) {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                appBarBehavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
            }

            if (selectedTab == 3) {
                // scroll only
                ((AppBarLayout.LayoutParams)collapsingToolbar.getLayoutParams()).setScrollFlags(1);
            } else {
                // scroll and exit until collapsed
                ((AppBarLayout.LayoutParams)collapsingToolbar.getLayoutParams()).setScrollFlags(3);
            }

            appBarLayout.setExpanded(false);
        } else {
            ((AppBarLayout.LayoutParams)collapsingToolbar.getLayoutParams()).setScrollFlags(3);
            appBarLayout.setExpanded(true);
        }
    }

    /**
     * The banner adapter starts with null data. The interval ticks on the background executor and
     * is delivered on the main scheduler, so scrollToNextPage can touch the pager; nothing
     * subscribes here.
     */
    private void initBanner() {
        bannerAdapter = new ViewPagerAdapter(contextRef.get(), null);
        bannerPager.setAdapter(bannerAdapter);

        autoScrollTimer = rx.Observable.interval(5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(getComponentHolder().getBackgroundExecutor()))
                .observeOn(getComponentHolder().getMainScheduler().getScheduler());
    }

    private void initTabs() {
        // The order of this array fixes the tab positions that selectedTab checks against (0 and
        // 3).
        ModuleType[] items = new ModuleType[]
                {
                        ModuleType.RECOMMEND,
                        ModuleType.GAME,
                        ModuleType.RANK,
                        ModuleType.MANAGE,
                };

        tabAdapter = new TabFragmentAdapter(getActivityContext(),getSupportFragmentManager(), items);
        tabPager.setAdapter(tabAdapter);
        // An offscreen limit equal to the tab count keeps all four tab fragments in memory while
        // switching.
        tabPager.setOffscreenPageLimit(items.length);
        tabLayout.setupWithViewPager(tabPager);

        // Loops to the tab count set by setupWithViewPager and indexes items with it, so the tab
        // count must not exceed items.length.
        for (int i = 0; i < tabLayout.getTabCount(); ++i) {
            View tabView = View.inflate(this, items[i].getLayoutId(), null);
            if (i == 0) {
                tabView.setSelected(true);
            }
        }
    }

    private void initListeners() {
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            onOffsetChanged(appBarLayout, verticalOffset);
        });

        // selectedTab and the toolbar state are updated before super switches the pager page, so
        // offset callbacks caused by the expand or collapse already see the new tab.
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(tabPager) {
                @Override public void onTabSelected(TabLayout.Tab tab) {
                    selectedTab = tab.getPosition();
                    setToolbarExpanded(selectedTab == 0);
                    super.onTabSelected(tab);
                }
        });
    }

    /**
     * The tabs are built before the listeners are attached, and initBanner must run before
     * onResume so there is a timer to subscribe.
     */
    @Override protected void initContent() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        appBarLayout.setTargetElevation(0f);

        initBanner();

        initTabs();

        initListeners();
    }

    public Context getActivityContext() {
        return contextRef.get();
    }

    public void openDownloadManager() {
        // Opens the download manager screen, with its title passed in the bundle under the key
        // "title".
        getAppComponent().startActivityWithBundle(this, DownLoadManageActivity_.class, getDataComponent().putString("title", "下载管理").getBundle());
    }

    @Override
    public void goBack()
    {

    }

    @Override
    public void goForward()
    {

    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The UI component is built from the holder's app component plus a RankModule; create()
        // returns it to callers.
        appComponent = DaggerUiComponent.builder()
                .appComponent(getComponentHolder())
                .rankModule(new RankModule())
                .build();
        // Registers this activity as the error view, so the activity component reports errors
        // here.
        getActivityComponent().setView((ErrorView) this);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // The guard covers the case where onPause has already released the timer.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override public void onPause() {
        super.onPause();
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        if (autoScrollTimer != null) {
            // Each resume starts a new subscription, so auto-scroll resumes five seconds after the
            // screen returns.
            subscription = autoScrollTimer.subscribe((index) -> {scrollToNextPage((Long) index);});
        }
    }

    @Override protected void onStart() {
        super.onStart();
        // TCAgent page start and end are paired in onStart and onStop, keyed by the class's simple
        // name.
        TCAgent.onPageStart(this, getClass().getSimpleName());
    }

    @Override protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, getClass().getSimpleName());
    }
} //end HomeActivity
