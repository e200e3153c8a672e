/*
 * Exercises the main screen's catalogue tabs in RxSimpleMainActivity_ against a fresh
 * BackendServer: the recommend feed, the game tab and the rank tab. Before the activity opens, the
 * active network is set to connected Wi-Fi. Each test finds its tab's fragment in the fragment
 * manager, takes its RecyclerView, and polls with waitFor until rows with known texts have loaded.
 * Row texts are read two ways: shown returns only what the list has bound at a position, while the
 * shared row helper builds a holder for any position, so rows off screen can be checked too.
 * Clicks are verified through the next intent recorded on the activity's shadow.
 */
package com.alvilia.appstore.ui.activity;

import static com.alvilia.appstore.ui.activity.CatalogueTestSupport.open;
import static com.alvilia.appstore.ui.activity.CatalogueTestSupport.row;
import static com.alvilia.appstore.ui.activity.CatalogueTestSupport.texts;
import static com.alvilia.appstore.ui.activity.CatalogueTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alvilia.android.architecture.domain.BaseRecord;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.androidtools.base.ItemClickAdapter;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.appstore.MainApplication;
import com.alvilia.appstore.R;
import com.alvilia.appstore.ui.fragment.GameFragment;
import com.alvilia.appstore.ui.fragment.GameGiftsFragment;
import com.alvilia.appstore.ui.fragment.RankFragment;
import com.alvilia.appstore.ui.fragment.RecyclerFragment;
import com.alvilia.appstore.ui.fragment.TabAppListFragment;
import com.alvilia.appstore.ui.home.HomeFragment;
import com.alvilia.zxing.activity.CaptureActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

/**
 * The main screen's catalogue tabs against the backend stand-in: the recommend feed, the game
 * tab with its sub-tabs and the rank tab with its rank tabs.
 */
@RunWith(RobolectricTestRunner.class)
// a phone-sized screen (1080 x 1920): the feed keeps 432 px under its list for the collapsing header
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class MainTabsTest {
    /**
     * Started in setUp and stopped in tearDown.
     */
    private BackendServer server;
    /**
     * Opened in setUp after the network is set, so every test starts on the first tab with Wi-Fi
     * active.
     */
    private RxSimpleMainActivity_ activity;

    @Before
    public void setUp() throws Exception {
        server = CatalogueTestSupport.startBackend();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Whatever the screen reads about the network while it starts sees connected Wi-Fi; the
        // game-tab test later swaps in mobile data.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity = open(RxSimpleMainActivity_.class, new Intent());
    }

    @After
    public void tearDown() {
        CatalogueTestSupport.stopBackend(server);
    }

    /**
     * Returns the first fragment in list order that is an instance of type. When none matches it
     * fails with an AssertionError naming the type, instead of handing a null on to the test.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView listOf(Fragment fragment) {
        // Needs the fragment's view to exist; getView returns null before the view is created.
        return (RecyclerView) fragment.getView().findViewById(R.id.id_recycler_view);
    }

    /** The texts of the row the list itself shows at position (null when it is not on screen). */
    private static List<String> shown(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only finds holders the list has laid out, so a row that
        // is off screen or not yet bound gives null here.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : texts(holder.itemView);
    }

    private static int count(List<String> texts, String text) {
        return Collections.frequency(texts, text);
    }

    /** A tap on the view: the innermost clickable view that holds it takes the click. */
    private static void tap(View view) {
        // Climbs the parent chain so that a tap on a plain text inside a clickable row reaches the
        // row's own click listener.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Fakes a finger dragged straight down at x=50: ACTION_DOWN at y=10, then ACTION_MOVE at 40,
     * 200, 400 and 600, then ACTION_UP at 600, all at time 0. That 590 px travel is a long enough
     * pull to trigger the refresh container.
     */
    private static void pull(View container) {
        float[] ys = {10, 40, 200, 400, 600};
        container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, ys[i], 0));
        }
        container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, ys[ys.length - 1], 0));
    }

    @Test
    public void recommendFeedShowsBannersModulesAndAppsAndPullRefreshes() throws Exception {
        HomeFragment feed = find(activity.getSupportFragmentManager().getFragments(), HomeFragment.class);
        RecyclerView list = listOf(feed);
        ViewPager banners = (ViewPager) feed.getView().findViewById(R.id.id_view_pager_banner);
        // Waits until the banner adapter is set and the list contains "聊天吧", so both banners and
        // apps have loaded before anything is checked.
        waitFor(() -> banners.getAdapter() != null && texts(list).contains("聊天吧"));

        // Five banner records give five banner views.
        assertEquals(5, ((com.alvilia.appstore.adapter.ViewPagerAdapter) banners.getAdapter()).getViewCount());
        // the module row heads the list; the first app follows it directly
        assertTrue(shown(list, 0).containsAll(Arrays.asList("精品游戏", "热门专题", "精彩活动", "推荐战队")));
        // so does a holder the list makes anew for that row
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("精品游戏", "热门专题", "精彩活动", "推荐战队")));
        // Position 1 is the first app, directly after the module row at position 0.
        assertEquals("星际远征", ((TextView) row(list, 1).findViewById(R.id.id_text_recommend_item_name)).getText().toString());
        // an app row's button reads 下载 before any download; a tap on its name opens the app page
        assertEquals("下载", ((TextView) row(list, 1).findViewById(R.id.id_btn_go_to_download)).getText().toString());
        // The name text itself is not clickable, so tap climbs to the row that is.
        tap(row(list, 1).findViewById(R.id.id_text_recommend_item_name));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SoftwareDetailActivity_.class.getName(), detail.getComponent().getClassName());

        // a tapped banner row opens the record it shows: app, topic, event, clan, web page
        List<Intent> opened = new ArrayList<>();
        // Visits every adapter position and treats a row as a banner row when it holds
        // id_text_view_tab_title_type. Each click's started intent is appended, so the list opened
        // follows the banner rows' order, which the checks below expect to be app, topic, event,
        // clan, web page.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View banner = row(list, i);
            if (banner.findViewById(R.id.id_text_view_tab_title_type) != null) {
                banner.performClick();
                opened.add(shadowOf(activity).getNextStartedActivity());
            }
        }
        // The app banner passes its DownloadTask under "item"; the topic and event banners pass a
        // BaseRecord under "dto", and the clan banner passes a BookInfo under "AssociationDTO".
        assertEquals("1001", ((DownloadTask) opened.get(0).getSerializableExtra("item")).getFileName());
        assertEquals(1, ((BaseRecord) opened.get(1).getSerializableExtra("dto")).getIndex());
        assertEquals(1, ((BaseRecord) opened.get(2).getSerializableExtra("dto")).getIndex());
        assertEquals(1, ((BookInfo) opened.get(3).getSerializableExtra("AssociationDTO")).getPageCount());
        assertEquals(WebFixContentActivity_.class.getName(), opened.get(4).getComponent().getClassName());
        // The web-page banner carries its address in the record's label, built from the server's
        // base URL.
        assertEquals(server.url() + "agreement/3", ((BaseRecord) opened.get(4).getSerializableExtra("param")).getLabel());

        // the banner scrolls by itself
        int page = banners.getCurrentItem();
        // page is captured before waiting, so the wait ends only when the pager has moved to a
        // different page on its own.
        waitFor(() -> banners.getCurrentItem() != page);

        // pulling the list down reloads it from the backend, replacing the rows
        ((ItemClickAdapter) list.getAdapter()).setItems(new ArrayList<>());
        assertTrue(!texts(list).contains("星际远征"));
        pull(feed.getView().findViewById(R.id.id_pull_to_refresh_container));
        waitFor(() -> texts(list).contains("聊天吧"));
        // Exactly one copy shows that the reload replaced the rows instead of appending to them.
        assertEquals(1, count(texts(list), "星际远征"));
        // the same rows set anew in reverse order are each made from their own kind
        List<Object> reversed = new ArrayList<>(((ItemClickAdapter) list.getAdapter()).getItems());
        Collections.reverse(reversed);
        ((ItemClickAdapter) list.getAdapter()).setItems(reversed);
        // Still one copy after reversing, so each item is bound with its own row kind wherever it
        // sits.
        assertEquals(1, count(texts(list), "星际远征"));

        // a banner answer with no banners leaves the banner empty
        feed.showTags(new ArrayList<>());
        // showTags with an empty list leaves an adapter with a count of 0.
        assertEquals(0, banners.getAdapter().getCount());
    }

    @Test
    public void recommendFeedLoadsMoreAndOpensSearchAndScanner() throws Exception {
        HomeFragment feed = find(activity.getSupportFragmentManager().getFragments(), HomeFragment.class);
        RecyclerView list = listOf(feed);
        // module row, 12 apps, 5 banners and the footer
        waitFor(() -> list.getAdapter().getItemCount() == 19);

        // scrolled to the end, the feed asks for page 2, which has nothing more
        int last = list.getAdapter().getItemCount() - 1;
        // Scrolls much further than the list can go; the list stops at its end and binds the
        // footer at the last position.
        list.scrollBy(0, 100000);
        // The footer is the last position, and the wait holds until it is on screen with the
        // end-of-list text.
        waitFor(() -> shown(list, last) != null && shown(list, last).contains("╮(╯_╰)╭ 再怎么加载也没有了"));
        // The count is still 19 after the page-2 request, so that page added no rows.
        assertEquals(19, list.getAdapter().getItemCount());

        // the search bar shows the backend's first suggested keyword and searches for it
        TextView bar = (TextView) feed.getView().findViewById(R.id.id_edit_text_search);
        // The search bar's text comes from the backend's first suggested keyword, so the wait
        // covers that request.
        waitFor(() -> "太空".equals(bar.getText().toString()));
        bar.performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(RxSearchActivity_.class.getName(), search.getComponent().getClassName());
        // The tapped bar passes its keyword on in the "keyword" extra.
        assertEquals("太空", search.getStringExtra("keyword"));

        // The QR button opens the scanner activity.
        feed.getView().findViewById(R.id.id_btn_go_to_qr_code).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity_.class.getName(), scan.getComponent().getClassName());
    }

    @Test
    public void gameTabShowsGiftsCategoriesAndTheGameList() throws Exception {
        // Index 1 is the game tab.
        activity.selectTab(1);
        GameFragment game = find(activity.getSupportFragmentManager().getFragments(), GameFragment.class);
        TabLayout tabs = (TabLayout) game.getView().findViewById(R.id.id_tab_layout);
        // The game tab holds three sub-tabs in this order.
        assertEquals(Arrays.asList("礼包", "分类", "游戏"), Arrays.asList(tabs.getTabAt(0).getText().toString(),
                tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString()));
        List<Fragment> pages = game.getChildFragmentManager().getFragments();
        assertEquals("暂无礼包", ((TextView) find(pages, GameGiftsFragment.class).getView()
                .findViewById(R.id.id_text_gifts_message)).getText().toString());

        // categories: a tapped sub-category opens the category page on it
        RecyclerView categories = listOf(find(pages, RecyclerFragment.class));
        waitFor(() -> texts(categories).contains("社交通讯"));
        // Each category row holds its own nested RecyclerView of sub-categories; position 1 of the
        // first row's list is tapped.
        RecyclerView games = (RecyclerView) row(categories, 0).findViewById(R.id.id_recycler_view);
        row(games, 1).performClick();
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameClassifyDetailActivity_.class.getName(), category.getComponent().getClassName());
        // The default 0 makes a missing typeCode extra fail the check instead of passing by
        // accident.
        assertEquals(12, category.getIntExtra("typeCode", 0));

        // the game list: games only, and a row's button starts the download
        RecyclerView list = listOf(find(pages, TabAppListFragment.class));
        waitFor(() -> texts(list).contains("塔防守卫"));
        // "音乐盒" appears in the rank test's mixed list but not here, which shows this list holds
        // games only.
        assertTrue(!texts(list).contains("音乐盒"));
        assertEquals("消消乐园", ((TextView) row(list, 0).findViewById(R.id.id_text_recommend_item_name)).getText().toString());
        row(list, 0).findViewById(R.id.id_btn_go_to_download).performClick();
        // Polls the task runner's chapters map until an entry whose file path is "1003" appears,
        // which shows the row's download was handed to it.
        waitFor(() -> activity.getComponentHolder().getTaskRunner().getChapters().values().stream()
                .anyMatch(dto -> "1003".equals(dto.getFilePath())));

        // on mobile data, with the prompt on, a row's download asks first
        PreferenceStore.getInstance(activity).putValue("cellular_net_prompt_download_key", true);
        // With the prompt preference on, the active network is switched to mobile with extra info
        // "cmnet" before the next row's download is tapped.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(mobile).setExtraInfo("cmnet");
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(mobile);
        row(list, 1).findViewById(R.id.id_btn_go_to_download).performClick();
        // The confirmation dialog may open after the click returns, so the test waits until the
        // latest dialog exists and is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("亲，监测到您正在使用流量下载，是否继续？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void rankTabShowsTheRankTabsAndTheirLists() throws Exception {
        // Index 2 is the rank tab.
        activity.selectTab(2);
        RankFragment rank = find(activity.getSupportFragmentManager().getFragments(), RankFragment.class);
        TabLayout tabs = (TabLayout) rank.getView().findViewById(R.id.id_tab_layout);
        // The rank tabs come from the backend, so the test waits until all three exist.
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("游戏榜", tabs.getTabAt(0).getText().toString());
        assertEquals("好评榜", tabs.getTabAt(1).getText().toString());

        tabs.getTabAt(1).select();
        // Idling the main looper runs the work queued by the tab selection before the wait starts.
        shadowOf(Looper.getMainLooper()).idle();
        // A one-element array lets the lambda below hand the found fragment back out.
        TabAppListFragment[] best = new TabAppListFragment[1];
        waitFor(() -> {
            for (Fragment f : rank.getChildFragmentManager().getFragments()) {
                // The second rank page is picked out by its tab record's getCount being 2. The
                // wait also needs that page's view to exist and its list to contain "塔防守卫".
                if (f instanceof TabAppListFragment && ((TabAppListFragment) f).getTabDto().getCount() == 2) {
                    best[0] = (TabAppListFragment) f;
                }
            }
            return best[0] != null && best[0].getView() != null && texts(listOf(best[0])).contains("塔防守卫");
        });
        // ranked by score, across games and apps
        assertEquals("消消乐园", ((TextView) row(listOf(best[0]), 0).findViewById(R.id.id_text_recommend_item_name)).getText().toString());
        // "音乐盒" is left out of the game tab's list, so finding it here shows this list mixes games
        // and apps.
        assertTrue(texts(listOf(best[0])).contains("音乐盒"));
    }
}
