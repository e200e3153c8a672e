/*
 * Home screen list built on RefreshListFragment: a pull-to-refresh, load-more RecyclerView under a
 * collapsing app bar that holds a scaled banner ViewPager with dot indicators and a search field.
 * onEmptyShown and loadItems request data from the account service, and results come back through
 * view-contract callbacks such as showTags, showAppInfos, showApps and showSummary. App bar
 * offsets, recycler touches, dot checks and timer ticks reach private handlers through small
 * listener classes and static dispatch methods. Those handlers share state: verticalOffset and
 * startedAtTop gate pull-to-refresh, bannerIds ties pages to dots, and timerSubscription drives
 * banner auto-scroll, stopped in onPause and onDestroy and restarted in onResume and showTags.
 */
package com.alvilia.appstore.ui.home;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvilia.android.architecture.data.support.BundleBuilder;
import com.alvilia.android.architecture.data.support.BundleBuilderProvider;
import com.alvilia.android.architecture.domain.reader.Listener;
import com.alvilia.android.architecture.domain.DownloadTaskDto;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.adapter.ViewFactory;
import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.androidtools.helper.AppLogger;
import com.alvilia.appstore.R;
import com.alvilia.appstore.adapter.ViewPagerAdapter;
import com.alvilia.appstore.adapter2.ItemCollection;
import com.alvilia.appstore.adapter2.TabItem;
import com.alvilia.appstore.adapter2.TabsItem;
import com.alvilia.appstore.executor.MainScheduler;
import com.alvilia.appstore.executor.MainSchedulerProvider;
import com.alvilia.appstore.navigation.ActivityNavigator;
import com.alvilia.appstore.navigation.NavigatorFactory;
import com.alvilia.appstore.ui.activity.RxSearchActivity_;
import com.alvilia.appstore.ui.fragment.BaseInjectFragment;
import com.alvilia.appstore.ui.fragment.RefreshListFragment;
import com.alvilia.appstore.ui.view.contract.AppListView;
import com.alvilia.appstore.ui.view.contract.DataView;
import com.alvilia.appstore.ui.view.contract.LifecycleView;
import com.alvilia.appstore.ui.view.contract.MessageView;
import com.alvilia.appstore.ui.view.contract.TagView;
import com.alvilia.appstore.ui.view.contract.ToggleView;
import com.alvilia.appstore.ui.view.ProgressRhombusView;
import com.alvilia.appstore.ui.view.FooterAdapter;
import com.alvilia.appstore.ui.view.RefreshHeaderView;
import com.alvilia.appstore.uitls.HtmlUtils;
import com.alvilia.appstore.uitls.SpacingDecoration;
import com.galnobex.module.recycle.fix_container.LMRecyclerContainer;
import com.galnobex.module.recycle.fix_container.PTRRecyclerContainer;
import com.galnobex.module.recycle.fix_container.api.LoadMoreContainer;
import com.galnobex.module.recycle.fix_container.api.PTRUIHandler;
import com.galnobex.module.recycle.fix_container.api.PTRContainer;
import com.galnobex.module.recycle.fix_container.api.PTRCallback;
import com.galnobex.module.recycle.fix_container.api.LoadMoreUIHandler;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class HomeFragment extends RefreshListFragment implements ToggleView, MessageView, DataView, LifecycleView, TagView {

    FooterAdapter adapter2;
    /**
     * Null until the first showAppInfos, which creates it and adds it as a list header; later
     * calls only swap its tabs and notify the whole adapter.
     */
    TabsItem headerAdapter;

    PTRRecyclerContainer pullContainer;
    RecyclerView recyclerView;
    LMRecyclerContainer loadMoreContainer;

    Toolbar toolbar;
    ViewPager bannerPager;
    CoordinatorLayout coordinatorLayout;
    CollapsingToolbarLayout collapsingToolbar;
    AppBarLayout appBarLayout;
    TextView searchText;
    View bannerView;
    RadioGroup indicatorGroup;

    /**
     * Indicator dot view ids, one per tag rather than one per pager page; pager positions map onto
     * it by position modulo its length.
     */
    int[] bannerIds;
    RefreshHeaderView placeholderView;
    ViewPagerAdapter bannerPagerAdapter;
    /**
     * Set by showMessage and shown in the search field; sent as the "keyword" extra when the
     * search screen opens, and null before the first showMessage.
     */
    String keyword;
    /**
     * Assigned only in onInitialLoad, as an empty list; the id-based loads receive it and showApps
     * and showSummary copy it into the decoration's excluded ids, so those calls need
     * onInitialLoad to have run first.
     */
    List<Integer> pendingIds;
    private LinearLayout.LayoutParams dotParams;
    private ViewPager.OnPageChangeListener bannerPageListener;
    /**
     * Starts as an empty subscription rather than null, so restartAutoScroll can query
     * isUnsubscribed on its first call.
     */
    Subscription timerSubscription = rx.subscriptions.Subscriptions.empty();
    /**
     * Raw screen Y of the first ACTION_MOVE of a drag, compared on ACTION_UP to tell a downward
     * swipe from an upward one.
     */
    private float touchDownY;
    boolean isDragging;
    /**
     * Last app bar offset handled; 0 means fully expanded, and pull-to-refresh is allowed only
     * then.
     */
    int verticalOffset = 0;
    /**
     * Both derived in onHeaderOffsetChanged: scrollRange is the collapsing toolbar's measured
     * height minus its minimum height, maxEms a pixel width cap for the search text.
     */
    int scrollRange, maxEms;
    /**
     * -1 marks the ratio as not yet computed, which forces the first offset callback through the
     * measuring branch.
     */
    float scaleRatio = -1;

    SpacingDecoration decoration;
    /**
     * Collapsing toolbar height at the last measurement; a different height makes the next offset
     * callback measure again.
     */
    int toolbarHeight;

    /**
     * True while the current drag began above raw Y 213; canRefresh refuses to start a
     * pull-to-refresh then.
     */
    boolean startedAtTop = false;

    /**
     * Called from onInitialLoad; wires the app bar offset listener and the recycler touch listener
     * that feed the header animation and the refresh gating.
     */
    private void setupRecycler() {
        bindHeaderListener();
        recyclerView.setOnTouchListener(HeaderTouchListener.create(this));
    }

    /**
     * Shrinks the banner horizontally as the app bar collapses and slides the search text and its
     * sibling inward by the same amount. The ratio makes the banner lose exactly left + right + 2
     * × padding2 pixels at full collapse: with those summing to 276, a 1080 px banner and
     * scrollRange 500, the ratio is 276 / (1080 × 500), and at offset -500 the scale is 0.744, the
     * banner 804 px wide and delta 138.
     */
    private void onHeaderOffsetChanged(AppBarLayout appBarLayout2, int verticalOffset2) {
        int total = (int) ViewCompat.getMeasuredHeightAndState(collapsingToolbar);
        int mini = (int) ViewCompat.getMinimumHeight(collapsingToolbar);
        // Recomputes only on the first call or after the collapsing toolbar's measured height
        // changes.
        if (scaleRatio == -1 || toolbarHeight != total) {
            scrollRange = total - mini;
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            float left = DensityUtils.toPixelSize(getContext(), 30);
            float right = DensityUtils.toPixelSize(getContext(), 30);
            int padding = DensityUtils.toPixelSize(getContext(), 16);
            int padding2 = DensityUtils.toPixelSize(getContext(), 16);
            scaleRatio = (left + right + padding2 * 2) / (bannerView.getWidth() * scrollRange);
            AppLogger.e("Nori_Simple",
                    "left[" + left + "]right[" + right + "][" + scaleRatio + "]\nwidth[" +bannerView.getWidth() +"][" +dm.widthPixels +"]\ntool[" + total + "]mini[" + mini + "]\n[" + padding + "][" + padding2 + "][" + verticalOffset2 + "]");
            toolbarHeight = total;
            // Screen width minus left, right, padding and padding2 and a further 100 px.
            maxEms = (int)(dm.widthPixels - left - padding - right - padding2  - 100);
        }
        // Skips all layout work when the offset has not changed since the last call.
        if (verticalOffset2 != this.verticalOffset) {
            this.verticalOffset = verticalOffset2;
            float scale = 1.0f - Math.abs(verticalOffset2) * scaleRatio;
            // Half the width the banner has lost, so with scaling around its centre each side
            // moves in by delta; the search text moves right and the parent's child at index 2
            // moves left by delta plus 2 px.
            float delta = (1.0f - scale) * bannerView.getWidth() / 2;
            AppLogger.a("Nori_Simple", "[" + verticalOffset2 + "][" + scale + "]total[" + total + "]\ndelta[" + delta + "]maxEms[" + maxEms +"]");
            ViewCompat.setScaleX(bannerView, scale);
            // The vertical shift is reset on every change and set again below only when fully
            // collapsed.
            ViewCompat.setTranslationY((ViewGroup) searchText.getParent(), 0);
            ViewCompat.setTranslationX(searchText, delta + 2);
            ViewCompat.setTranslationX(((ViewGroup) searchText.getParent()).getChildAt(2), -delta - 2);
            // The text's width cap grows by delta / 2 once the banner starts shrinking; at offset
            // 0 it keeps its previous cap.
            if (delta > 0) {
                searchText.setMaxWidth((int) (maxEms  + delta/2));
            }
            // fully collapsed: center the search bar inside the toolbar
            if (Math.abs(verticalOffset2) >= scrollRange) {
                // Half the difference between toolbar and search text heights, less the parent's
                // bottom margin, taken as absolute: a 168 px toolbar, 48 px text and 20 px margin
                // give |60 - 20| = 40 px down.
                float offset = Math.abs(((float) toolbar.getHeight() - searchText.getHeight()) / 2 - ((FrameLayout.LayoutParams) ((ViewGroup) searchText.getParent()).getLayoutParams()).bottomMargin);
                ViewCompat.setTranslationY((ViewGroup) searchText.getParent(), offset);
                // The toolbar is opaque only at full collapse and transparent at any other offset.
                toolbar.setBackgroundResource(R.drawable.color_primary_shape_default_header);
            } else {
                toolbar.setBackgroundResource(android.R.color.transparent);
            }
        }
    }

    /**
     * Static entry so AppBarOffsetListener, in the same package, can reach the private handler;
     * the other dispatch methods below work the same way.
     */
    static void dispatchHeaderOffsetChanged(HomeFragment fragment, AppBarLayout layout, int offset) {
        fragment.onHeaderOffsetChanged(layout, offset);
    }

    /**
     * Adds one dot at index i with the shared layout params; dot 0 starts with the checked
     * drawable, and bannerIds must already hold index i.
     */
    private void addIndicator(LinearLayout.LayoutParams params, int i) {
        View v = new View(getContext());
        if (i == 0) {
            HtmlUtils.setBackground(v, ContextCompat.getDrawable(getContext(), R.drawable.selector_banner_default_radio_checked));
        } else {
            HtmlUtils.setBackground(v, ContextCompat.getDrawable(getContext(), R.drawable.selector_banner_default_radio));
        }
        v.setId(bannerIds[i]);
        indicatorGroup.addView(v, i, params);
    }

    /**
     * Repaints the first bannerIds.length children, giving only the child whose id equals checkId
     * the checked drawable; the group must have at least that many children, as showTags builds
     * it.
     */
    private void updateIndicators(RadioGroup radioGroup, int checkId) {
        for (int i = 0; i < bannerIds.length; ++i) {
            View child = radioGroup.getChildAt(i);
            if (child.getId() == checkId) {
                HtmlUtils.setBackground(child, ContextCompat.getDrawable(getContext(), R.drawable.selector_banner_default_radio_checked));
            } else {
                HtmlUtils.setBackground(child, ContextCompat.getDrawable(getContext(), R.drawable.selector_banner_default_radio));
            }
        }
    }

    static void dispatchIndicatorsUpdate(HomeFragment fragment, RadioGroup radioGroup, int checkId) {
        fragment.updateIndicators(radioGroup, checkId);
    }

    static void dispatchAutoScroll(HomeFragment fragment, Long aLong) {
        fragment.autoScroll(aLong);
    }

    /**
     * The tick count is ignored; each tick moves one page forward with animation, and a pager with
     * at most one view stays where it is.
     */
    private void autoScroll(Long aLong) {
        if (bannerPagerAdapter.getViewCount() > 1) {
            bannerPager.setCurrentItem(bannerPager.getCurrentItem() + 1, true);
        }
    }

    /**
     * Touch hook on the recycler that never consumes the event. The first ACTION_MOVE of a drag
     * records its start and ACTION_UP compares the release Y with it; ACTION_DOWN and other
     * actions are ignored.
     */
    private boolean onBannerTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                isDragging = false;
                // A downward swipe expands the app bar only when the list's first completely
                // visible item is position 0 and collapses it otherwise; an upward swipe always
                // collapses; an equal Y leaves it as is.
                if (event.getRawY() > touchDownY) {
                    appBarLayout.setExpanded(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0);
                } else if (event.getRawY() < touchDownY) {
                    appBarLayout.setExpanded(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging) {
                    touchDownY = event.getRawY();
                    isDragging = true;
                    // The drag start also decides startedAtTop, which canRefresh reads.
                    startedAtTop = touchDownY < 213.0F;
                }
                break;
        }
        return false;
    }

    static boolean dispatchBannerTouch(HomeFragment fragment, View v, MotionEvent event) {
        return fragment.onBannerTouch(v, event);
    }

    /**
     * Each call registers a new offset listener; the only call shown is through setupRecycler.
     */
    private void bindHeaderListener() {
        appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener.create(this));
    }

    /**
     * Keeps the decoration in a field so showApps and showSummary can later set its excluded ids;
     * it uses a 90 dp left margin and a 0 dp divider.
     */
    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        decoration = new SpacingDecoration(getContext())
                .setMargins(DensityUtils.dp2px(getContext(), 90), 0, 0, 0)
                .setDivider(true, new int[]{DensityUtils.dp2px(getContext(), 0)});
        return decoration;
    }

    @Override
    protected void loadItems(int pageSize, int currentPage) {
        // The page size is fixed at 20, the same value the refresh uses, whatever pageSize says.
        getAccountService().loadByIds(20, currentPage, pendingIds, this);
    }

    /**
     * Both the search field and the animated view open the search screen, passing the current
     * keyword, which may still be null.
     */
    public void onClick2(View v) {
        switch (v.getId()) {
            case R.id.id_edit_text_search:
            case R.id.id_view_anim_translate:
                ((ActivityNavigator) NavigatorFactory.getInstance().get()).startActivityWithBundle(getContext(), RxSearchActivity_.class, ((BundleBuilder) BundleBuilderProvider.getProvider().get()).putString("keyword" ,keyword).getBundle());
                break;
        }
    }

    /**
     * Redraws only the row holding the selected item, found by its index in the adapter.
     */
    @Override
    public void onItemSelected(MultiTypeDelegate item) {
        int position = getAdapter().indexOfItem(item);
        getAdapter().notifyItemChanged(position);
    }

    @Override
    public void showSummary(ItemCollection item) {
        int[] ids = new int[pendingIds.size()];
        for (int i = 0; i < pendingIds.size(); i++) {
            ids[i] = pendingIds.get(i);
        }
        decoration.setExcludedIds(ids);
        super.showSummary(item);
    }

    @Override
    public void showMessage(String message) {
        this.keyword = message;
        searchText.setText(this.keyword);
    }

    /**
     * The superclass runs first; excluded ids are replaced only when pendingIds has entries, so an
     * empty list leaves the earlier ones in place. A null or empty result then starts refresh().
     */
    @Override
    public void showApps(Collection<MultiTypeDelegate> apps) {
        super.showApps(apps);
        if (pendingIds.size() != 0) {
            int[] ids = new int[pendingIds.size()];
            for (int i = 0; i < pendingIds.size(); i++) {
                ids[i] = pendingIds.get(i);
            }
            decoration.setExcludedIds(ids);
        }
        getAdapter().setItems(apps);
        if (apps == null || apps.size() == 0) {
            refresh();
        }
    }

    @Override
    public void showTags(final List<ViewFactory> tags) {
        // Expands the app bar each time new banners arrive.
        appBarLayout.setExpanded(true);
        // Exactly two tags are doubled to four pages; bannerIds keeps two entries, so pages 0 to 3
        // light dots 0, 1, 0, 1 through the page listener's modulo.
        if (tags.size() == 2) {
            List<ViewFactory> all = new LinkedList<>();
            all.addAll(tags);
            all.addAll(tags);

            bannerPagerAdapter = new ViewPagerAdapter(getContext(), all);
        } else {
            bannerPagerAdapter = new ViewPagerAdapter(getContext(), tags);
        }

        // Created once, 10 dp square, and shared by every dot.
        if (dotParams == null) {
            dotParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), 10),
                    DensityUtils.dp2px(getContext(), 10));
        }
        // view ids of the indicator dots start at 1937
        bannerIds = new int[tags.size()];
        for (int i = 0; i < bannerIds.length; i++) {
            bannerIds[i] = 1937 + i;
        }
        // Cleared before adding, so a repeated call does not stack dots; the listener is set
        // before check() so the check below reaches updateIndicators.
        indicatorGroup.removeAllViews();
        indicatorGroup.setOnCheckedChangeListener(BannerCheckListener.create(this));
        for (int i = 0; i < bannerIds.length; i++) {
            addIndicator(dotParams, i);
        }
        indicatorGroup.check(1937);

        bannerPager.setAdapter(bannerPagerAdapter);
        if (tags.size() <= 1) {
            bannerPager.setCurrentItem(0);
        } else {
            // % binds before - and +, so this is size - (100 % size) + 100, always a multiple of
            // size. For example, 3 tags give 3 - 1 + 100 = 102, which maps to dot 0. An empty tags
            // list takes the branch above instead.
            bannerPager.setCurrentItem(tags.size() - 100 % tags.size() + 100);
        }

        // Restarts the timer and page listener for the new adapter.
        restartAutoScroll();
    }

    /**
     * Empty implementation of the contract method.
     */
    @Override
    public void setChecked(boolean checked) {
    }

    @Override
    public void showAppInfos(List<TabItem> apps) {
        if (headerAdapter == null) {
            headerAdapter = new TabsItem();
            headerAdapter.setTabs(apps);
            getAdapter().addHeader(headerAdapter);
        } else {
            headerAdapter.setTabs(apps);
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected AppListView getPresenterView() {
        return this;
    }

    @Override
    protected LoadMoreUIHandler createLoadMoreUIHandler() {
        if (adapter2 == null) {
            adapter2 = new FooterAdapter();
        }
        return adapter2;
    }

    @Override
    protected MultiTypeDelegate createDataAdapter() {
        // Shares one lazily created FooterAdapter with createLoadMoreUIHandler, whichever runs
        // first.
        if (adapter2 == null) {
            adapter2 = new FooterAdapter();
        }
        return adapter2;
    }

    @Override
    protected LoadMoreContainer getLoadMoreContainer() {
        return loadMoreContainer;
    }

    /**
     * Pushes the repository's chapter map onto every list item that is a Listener, keyed by the
     * item's getProgress value; items without an entry get onChapterLoaded(null). A detached
     * fragment, missing adapter, null item list or null or empty map returns before any item is
     * touched, so items then keep what they had.
     */
    @Override
    public void onStart2() {
        AppLogger.d("Nori_Refresh", "Simple onTabBtnClick: ");
        if (getActivity() == null || getAdapter() == null) {
            return;
        }
        Map<Integer, DownloadTaskDto> downloadInfos = getComponent().getRepository().getChapters();
        if (downloadInfos == null || downloadInfos.size() == 0) return;
        List<MultiTypeDelegate> apps = getAdapter().getItems();
        if (apps == null) return;
        for (MultiTypeDelegate app: apps) {
            if (app instanceof Listener) {
                Listener handler = (Listener) app;
                int pid = handler.getProgress();
                if (downloadInfos.containsKey(pid)) {
                    handler.onChapterLoaded(downloadInfos.get(pid));
                } else {
                    handler.onChapterLoaded((DownloadTaskDto) null);
                }
            }
        }
    }

    @Override
    public void onStop2() {
    }

    @Override
    protected PTRContainer getContainer() {
        return pullContainer;
    }

    /**
     * Same lazily created view that getHeaderView returns, serving both as the pull-to-refresh UI
     * handler and as the header.
     */
    @Override
    protected PTRUIHandler getLoadMoreHandler() {
        if (placeholderView == null) {
            placeholderView = ProgressRhombusView.create(getContext());
        }
        return placeholderView;
    }

    @Override
    protected PTRCallback getPTRHandler() {
        // A new callback on each call: starting a refresh reloads through onEmptyShown, and a
        // refresh is allowed only when the current drag did not start above raw Y 213 and the app
        // bar is fully expanded.
        return new PTRCallback() {
            @Override
            public void onRefreshBegin(PTRContainer event) {
                onEmptyShown();
            }

            @Override
            public boolean canRefresh(PTRContainer frame, View header, View content) {
                return !HomeFragment.this.startedAtTop && HomeFragment.this.verticalOffset == 0;
            }
        };
    }

    @Override
    protected View getHeaderView() {
        if (placeholderView == null) {
            placeholderView = ProgressRhombusView.create(getContext());
        }
        return placeholderView;
    }

    @Override
    protected BaseInjectFragment getSelf() {
        return this;
    }

    /**
     * Stops the banner timer; onPause does the same and onResume restarts it through
     * restartAutoScroll.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        restartAutoScroll();
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return super.createItemAnimator();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return true;
    }

    /**
     * Sets up state that other methods read: creates pendingIds, gives the pull container a bottom
     * content padding of 432, starts with the app bar collapsed and binds the header and touch
     * listeners.
     */
    @Override
    protected void onInitialLoad() {
        pendingIds = new LinkedList<>();
        pullContainer.setContentPadding(0, 0, 0, 432);
        appBarLayout.setExpanded(false);
        setupRecycler();
    }

    @Override
    protected void onEmptyShown() {
        // Reloads the first page with the same page size of 20 as loadItems, together with the
        // home modules (showAppInfos) and the home banners (showTags), both of location 1.
        getAccountService().loadPage(1);
        getAccountService().loadIndexed(1);
        getAccountService().loadListByIds(20, pendingIds, this);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void openSearch() {
        ((ActivityNavigator) NavigatorFactory.getInstance().get())
                .startCaptureActivity(getContext());
    }

    /**
     * Replaces any running timer with a new five-second interval delivered on the main scheduler,
     * but only once an adapter with pages exists; the page listener is created once and removed
     * before being added, so it is never registered twice.
     */
    public void restartAutoScroll() {
        if (bannerPagerAdapter != null && bannerPagerAdapter.getCount() != 0) {
            if (!timerSubscription.isUnsubscribed()) {
                timerSubscription.unsubscribe();
            }
            timerSubscription = Observable.interval(5, TimeUnit.SECONDS)
                    .observeOn(((MainScheduler) MainSchedulerProvider.getInstance().get()).getScheduler())
                    .subscribe(TimerAction.create(this));
        }
        if (bannerPageListener == null) bannerPageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                if (bannerIds != null) {
                    // Maps a pager position onto a dot, e.g. page 5 with three tags to
                    // bannerIds[2]; check() then fires the group listener, which repaints the
                    // dots.
                    int checked = bannerIds[position % bannerIds.length];
                    indicatorGroup.check(checked);
                }
            }
        };
        bannerPager.removeOnPageChangeListener(bannerPageListener);
        bannerPager.addOnPageChangeListener(bannerPageListener);
    }
}
