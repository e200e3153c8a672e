/*
 * Opens each page the main screen links to and checks what it loads from a local backend server.
 * The server's URL is set on ApiClient before each test and cleared afterwards. Screens are built
 * and idled by CatalogueTestSupport.open, and lists are read by binding every row through the
 * adapter. Answers arriving off the main thread are awaited by idling the main looper in 50 ms
 * steps. The category tests also set the active network through the shadow connectivity manager,
 * add apps to the server's in-memory store by reflection, and look into the task runner to see a
 * download queued.
 */
package com.alvilia.appstore.ui.activity;

import static com.alvilia.appstore.ui.activity.CatalogueTestSupport.open;
import static com.alvilia.appstore.ui.activity.CatalogueTestSupport.row;
import static com.alvilia.appstore.ui.activity.CatalogueTestSupport.texts;
import static com.alvilia.appstore.ui.activity.CatalogueTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvilia.android.architecture.domain.BaseRecord;
import com.alvilia.android.architecture.domain.DefaultRecord;
import com.alvilia.android.architecture.domain.KeyValueGroup;
import com.alvilia.android.architecture.domain.KeyValueRange;
import com.alvilia.android.architecture.domain.RecordDetail;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.appstore.MainApplication;
import com.alvilia.appstore.R;
import com.alvilia.appstore.ui.fragment.LoadMoreRecyclerFragment;
import com.alvilia.appstore.uitls.ItemType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/**
 * The pages the main screen opens, each against the backend stand-in: a category, a module's
 * list, a topic, an event, a web page, and the second home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CataloguePagesTest {
    /**
     * Replaced in every setUp; startBackend also points ApiClient at it, so each request the
     * screens make reaches this instance.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = CatalogueTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        CatalogueTestSupport.stopBackend(server);
    }

    /**
     * Builds one category entry. The key is the label matched as a tab, and the value is the type
     * code that categoryList matches against.
     */
    private static KeyValueRange range(String key, String value) {
        KeyValueRange range = new KeyValueRange();
        range.setKey(key);
        range.setValue(value);
        return range;
    }

    private static RecyclerView listOf(Fragment fragment) {
        // Returns null while the fragment has no view yet, so the polling loops can run before the
        // page exists; texts treats a null list as empty.
        return fragment.getView() == null ? null : (RecyclerView) fragment.getView().findViewById(R.id.id_recycler_view);
    }

    @Test
    public void categoryPageOpensOnTheTappedCategoryAndListsItsApps() throws Exception {
        // as the game tab's category list hands over the "游戏" group and the tapped "休闲益智"
        KeyValueGroup group = new KeyValueGroup();
        group.setName("游戏");
        group.setDescription("1");
        group.setItems(Arrays.asList(range("角色扮演", "11"), range("休闲益智", "12")));
        // typeCode 12 is the value of the tapped category.
        GameClassifyDetailActivity_ activity = open(GameClassifyDetailActivity_.class, new Intent()
                .putExtra("title", "游戏").putExtra("typeCode", 12).putExtra("parent", group));

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.id_tab_layout);
        // Three tabs: an all tab first, then the group's two items. The pager opens on index 2,
        // the tab of value 12.
        assertEquals(3, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.id_view_pager)).getCurrentItem());
        // A one-element array because the lambda can only write through an effectively final
        // holder.
        LoadMoreRecyclerFragment[] page = new LoadMoreRecyclerFragment[1];
        // The fragments are scanned on every poll, since the page may be created only after an
        // idle and its list fills only once the answer arrives.
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof LoadMoreRecyclerFragment && "休闲益智".equals(((LoadMoreRecyclerFragment) f).getRange().getKey())) {
                    page[0] = (LoadMoreRecyclerFragment) f;
                }
            }
            return page[0] != null && texts(listOf(page[0])).contains("数独大师");
        });
        List<String> shown = texts(listOf(page[0]));
        assertTrue(shown.toString(), shown.contains("消消乐园"));
        // The role-playing app must be absent, so the list is limited to the tapped category.
        assertTrue(shown.toString(), !shown.contains("星际远征"));
    }

    /** The category screen as the game tab opens it on the tapped category, and that category's list. */
    private static RecyclerView categoryList(int typeCode, String shownApp) throws Exception {
        KeyValueGroup group = new KeyValueGroup();
        group.setName("游戏");
        group.setDescription("1");
        // The items include 14 so that a type code of 14 matches a tab, as the download test
        // needs.
        group.setItems(Arrays.asList(range("角色扮演", "11"), range("策略塔防", "14")));
        GameClassifyDetailActivity_ activity = open(GameClassifyDetailActivity_.class, new Intent()
                .putExtra("title", "游戏").putExtra("typeCode", typeCode).putExtra("parent", group));
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Matched on the range's value rather than its key, so callers only pass the type
                // code.
                if (f instanceof LoadMoreRecyclerFragment && String.valueOf(typeCode).equals(((LoadMoreRecyclerFragment) f).getRange().getValue())) {
                    list[0] = listOf(f);
                }
            }
            return list[0] != null && texts(list[0]).contains(shownApp);
        });
        return list[0];
    }

    @Test
    public void categoryRowDownloadStartsTheDownload() throws Exception {
        // Wi-Fi first, so the first download starts without any prompt.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RecyclerView list = categoryList(14, "塔防守卫");

        // The row is located by app name, since its position depends on the order the server
        // returns.
        row(list, appNames(list).indexOf("塔防守卫")).findViewById(R.id.id_btn_go_to_download).performClick();

        // The download is seen as a task in the runner whose file path is the app's id, 1008.
        waitFor(() -> ((BaseActivity) list.getContext()).getComponentHolder().getTaskRunner().getChapters().values()
                .stream().anyMatch(dto -> "1008".equals(dto.getFilePath())));

        // on mobile data, with the prompt on, the category screen asks first
        PreferenceStore.getInstance(list.getContext()).putValue("cellular_net_prompt_download_key", true);
        // A connected mobile network with extra info set; with the prompt preference on, the next
        // tap must bring up the confirmation dialog.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(mobile).setExtraInfo("cmnet");
        shadowOf(connectivity).setActiveNetworkInfo(mobile);
        row(list, appNames(list).indexOf("三国志战略")).findViewById(R.id.id_btn_go_to_download).performClick();
        // Waits for a showing dialog, then reads its text from the platform message view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("亲，监测到您正在使用流量下载，是否继续？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void categoryOfMoreThanAPageShowsEveryAppOnceAfterAScroll() throws Exception {
        // 25 more role-playing apps in the stand-in's catalogue: 27 in all, a page holds 20
        Object store = field(server, "store");
        // Reflection into private fields: the store's cat object, then its apps list, which is
        // appended to directly.
        List<Object> apps = (List<Object>) field(field(store, "cat"), "apps");
        for (int i = 0; i < 25; i++) {
            // Ids 100 to 124, all in category 11, each parsed into the server's nested App class
            // looked up by name.
            apps.add(new Gson().fromJson("{id:" + (100 + i) + ",name:'冒险" + i + "',pkg:'com.example.more" + i
                    + "',version:'1.0',apk:'starquest',size:'1M',cat:11,score:4,updated:'2024-01-01',keyword:'',desc:'',intro:''}",
                    Class.forName("backend.Store$App")));
        }
        // Two apps already in category 11 plus the 25 added make 27, and the first page holds 20.
        RecyclerView list = categoryList(11, "星际远征");
        // Null names are rows that show no app, such as a loading row, so they are left out of the
        // count.
        assertEquals(20, appNames(list).stream().filter(name -> name != null).count());
        assertEquals("no loading row above the apps", "星际远征", appNames(list).get(0));

        // Counts the rows reported as inserted once the next page arrives: 27 - 20 = 7 expected.
        int[] inserted = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] += count;
            }
        });
        // Scrolls far past the end to reach the bottom, so the list asks for the next page.
        list.scrollBy(0, 100000);

        waitFor(() -> appNames(list).contains("冒险24"));
        assertEquals("the second page's rows are each reported", 7, inserted[0]);
        List<String> shown = appNames(list);
        // Both the distinct and the plain count are 27, so no app is shown twice and none is
        // missing.
        assertEquals(27, shown.stream().filter(name -> name != null).distinct().count());
        assertEquals(27, shown.stream().filter(name -> name != null).count());
    }

    /** Each row's app name, null for a row that shows no app. */
    private static List<String> appNames(RecyclerView list) {
        // Each position is bound afresh; a row whose layout lacks the name view adds null.
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = (TextView) row(list, i).findViewById(R.id.id_text_recommend_item_name);
            names.add(name == null ? null : name.getText().toString());
        }
        return names;
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the owner's own class, not its superclasses, so the field
        // must be declared there.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void moduleListPageListsTheModulesApps() throws Exception {
        // a module row of the recommend feed: id 1, "精品游戏", an app module
        BaseRecord module = new BaseRecord();
        module.setIndex(1);
        module.setTag("精品游戏");
        // The item type's ordinal goes in count, marking the module as an app list.
        module.setCount(ItemType.GAME_LIST.ordinal());
        DynamicTabItemActivity_ activity = open(DynamicTabItemActivity_.class, new Intent()
                .putExtra("param", module).putExtra("title", module.getTag()));

        assertEquals("精品游戏", ((TextView) activity.findViewById(R.id.id_text_title)).getText().toString());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.id_recycler_view);
        // Waits for the last of the four apps, then sleeps and idles again so any late answer
        // would show up as a duplicate before the exact list is compared.
        waitFor(() -> texts(list).contains("三国志战略"));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // each of the module's four apps once
        assertEquals(Arrays.asList("星际远征", "消消乐园", "极速狂飙", "三国志战略"),
                appNames(list).stream().filter(name -> name != null).collect(java.util.stream.Collectors.toList()));
    }

    /**
     * Native graphics mode so that the banner image is actually decoded and drawn.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void topicPageShowsTheTopicAndItsApps() throws Exception {
        DefaultRecord topic = new DefaultRecord();
        topic.setIndex(1);
        topic.setTag("益智烧脑");
        topic.setKind("考验智商的好游戏");
        // The banner image URL on the local server goes in name, and the TOPIC ordinal goes in
        // count.
        topic.setName(server.url() + "img/banner2.png");
        topic.setCount(ItemType.TOPIC.ordinal());
        DynamicTabDetailActivity_ activity = open(DynamicTabDetailActivity_.class, new Intent()
                .putExtra("dto", topic).putExtra("title", topic.getTag()));

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.id_recycler_view);
        waitFor(() -> list != null && texts(list).contains("塔防守卫"));
        // Only topic 1's apps are listed, so the role-playing app must be absent.
        assertTrue(texts(list).containsAll(Arrays.asList("消消乐园", "数独大师")));
        assertTrue(!texts(list).contains("星际远征"));
        // bound again, the header is handed the bitmap the image loader keeps in its memory cache
        row(list, 0);
        // The sleep and idle give the image load time to finish and post its result to the main
        // thread.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eventPageShowsTheEventFromTheBackend() throws Exception {
        RecordDetail event = new RecordDetail();
        event.setIndex(1);
        event.setTag("夏日竞速挑战赛");
        event.setCount(ItemType.EVENT.ordinal());
        DynamicTabDetailActivity_ activity = open(DynamicTabDetailActivity_.class, new Intent()
                .putExtra("dto", event).putExtra("title", event.getTag()));

        TextView rules = (TextView) activity.findViewById(R.id.id_text_view_event_rules);
        // Waits on the rules text, then reads the time and prize fields of the same screen.
        waitFor(() -> rules.getText().toString().contains("以最快圈速排名"));
        assertEquals("2024-07-01 00:00:00 - 2024-08-31 23:59:59",
                ((TextView) activity.findViewById(R.id.id_text_view_event_time)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.id_text_view_event_prizes)).getText().toString().contains("限定座驾"));
    }

    @Test
    public void webPageLoadsTheRecordsLink() throws Exception {
        BaseRecord page = new BaseRecord();
        // The page URL goes in label for a record of the HTML type.
        page.setLabel(server.url() + "agreement/3");
        page.setCount(ItemType.HTML.ordinal());
        WebFixContentActivity_ activity = open(WebFixContentActivity_.class, new Intent().putExtra("param", page));

        WebView web = (WebView) activity.findViewById(R.id.id_web_view);
        // The shadow web view records the last URL passed to load.
        assertEquals(server.url() + "agreement/3", shadowOf(web).getLastLoadedUrl());
        // The right toolbar button closes the page.
        activity.findViewById(R.id.tool_bar_right_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void secondHomeScreenIsRegisteredAndShowsTheMainTabs() throws Exception {
        // getActivityInfo throws NameNotFoundException when the activity is not declared, so this
        // call alone checks registration.
        RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                new ComponentName(RuntimeEnvironment.getApplication(), RxMainActivity_.class), 0);
        RxMainActivity_ activity = open(RxMainActivity_.class, new Intent());

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.id_tab_layout);
        // Four main tabs; the first and the last are checked by label.
        assertEquals(4, tabs.getTabCount());
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("管理", tabs.getTabAt(3).getText().toString());
    }
}
