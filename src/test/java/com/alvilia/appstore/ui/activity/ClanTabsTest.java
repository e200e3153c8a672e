/*
 * Exercises the guild and clan tabs of the main screen under Robolectric against a backend that
 * the ClansTesting helpers start fresh for each test, with the preference store and IM session
 * reset. Each test opens the main activity and gets the tab's RecyclerView through tabList, which
 * waits for enough adapter items and forces a fixed layout so that rows exist as child views; row
 * and names then read those children. Clicks drive the screen, and results are checked through
 * toasts, recorded activity starts and the backend's own answer to clanIdOf. Tests that change
 * membership log in and leave clan 1 first, so the user starts with no clan.
 */
package com.alvilia.appstore.ui.activity;

import static com.alvilia.appstore.ui.activity.ClansTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.appstore.R;
import com.alvilia.appstore.ui.fragment.AssociationFragment;
import com.alvilia.appstore.ui.fragment.ClanFragment;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

/**
 * The guild tab (AssociationFragment) and the clan tab (ClanFragment) of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ClanTabsTest {
    /**
     * Backend for one test. The server-down test stops it before the test ends.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // start() points ApiClient at the new server, clears the PreferenceStore singleton by
        // reflection and logs out of the IM client, so no login carries over from an earlier test.
        server = start();
    }

    @After
    public void tearDown() {
        // Logs out of the IM client, clears the server URL and stops the backend.
        stop(server);
    }

    /** The tab's list once it shows more than `rows` rows. */
    private static RecyclerView tabList(RxSimpleMainActivity_ main, Class<? extends Fragment> type, int rows) throws InterruptedException {
        // Keeps the last fragment of the wanted type. If none matches, tab stays null and the next
        // lookup throws a NullPointerException.
        Fragment tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                tab = fragment;
            }
        }
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        // The bound is exclusive: with rows = 4 this waits for at least five items. waitFor idles
        // the main looper for at most 10 s.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > rows);
        // An exact 1080 by 4000 px measure and layout makes the list bind enough holders that the
        // rows being searched for exist as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The row whose name text is `name`. */
    private static View row(RecyclerView list, String name) {
        // A fresh layout pass makes the children reflect any adapter change since the last one.
        list.layout(0, 0, 1080, 4000);
        // Only attached children are searched, so a row that falls outside the laid-out area fails
        // with the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.name);
            if (label != null && name.equals(label.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Returns name texts in child order. Children without an R.id.name view, such as the banner
     * and search rows, are skipped, so the result can be shorter than the adapter count.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.name);
            if (label != null) {
                names.add(label.getText().toString());
            }
        }
        return names;
    }

    @Test
    public void guildTabShowsRecommendedAndAllGuildsAndSearches() throws Exception {
        RxSimpleMainActivity_ main = open(RxSimpleMainActivity_.class, new Intent());
        RecyclerView list = tabList(main, AssociationFragment.class, 4);
        // Child 0 of the guild list holds the recommended block.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.recommend_1).getVisibility());
        // Only three of the five or more items carry a name.
        assertEquals(3, names(list).size());

        ((EditText) list.getChildAt(1).findViewById(R.id.search_edit_text)).setText("车队");
        list.getChildAt(1).findViewById(R.id.search_button).performClick();
        // After the search the adapter holds three items, and one of them is a named guild, as
        // checked below.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Lays out again so the children show the filtered data before names() reads them.
        list.layout(0, 0, 1080, 4000);
        assertEquals("[极速车队]", names(list).toString());
    }

    @Test
    public void guildTabJoinsFromTheButtonAndOpensTheDetailFromTheRow() throws Exception {
        String token = login("13800000002");
        // With clan 1 left, the user has no guild, so the join button applies.
        leave(token, 1);
        RxSimpleMainActivity_ main = open(RxSimpleMainActivity_.class, new Intent());
        RecyclerView list = tabList(main, AssociationFragment.class, 4);

        // A click on the row body starts the detail activity; it does not join.
        row(list, "益智学社").performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(AssociationDetailActivity_.class.getName(), detail.getComponent().getClassName());

        row(list, "益智学社").findViewById(R.id.join_button).performClick();
        waitFor(() -> "加入公会成功!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The backend now reports clan id 3 for the user.
        assertEquals(3, clanIdOf(token));
    }

    @Test
    public void guildTabJoinWithTheServerDownSaysSoAndHidesTheLoading() throws Exception {
        leave(login("13800000002"), 1);
        RxSimpleMainActivity_ main = open(RxSimpleMainActivity_.class, new Intent());
        RecyclerView list = tabList(main, AssociationFragment.class, 4);
        // the chat password is not known yet, so the join first asks the (stopped) server for it
        PreferenceStore.getInstance(main).putValue("user_hx_password", "");
        EMClient.getInstance().logout(true);
        // With the server stopped, the password fetch that the join makes first fails.
        server.stop();

        row(list, "益智学社").findViewById(R.id.join_button).performClick();
        waitFor(() -> "服务器访问异常".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The loading dialog shown for the join must be dismissed again after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void clanTabListsClansAndOpensSearchAndMyClan() throws Exception {
        // The user keeps clan 1 here, so the toolbar button is expected to read 我的战队.
        login("13800000002");
        RxSimpleMainActivity_ main = open(RxSimpleMainActivity_.class, new Intent());
        RecyclerView list = tabList(main, ClanFragment.class, 4);
        assertTrue(names(list).containsAll(java.util.Arrays.asList("星河战队", "极速车队", "益智学社")));
        // The toolbar button is found from the list's grandparent view.
        Button create = (Button) ((View) list.getParent().getParent()).findViewById(R.id.tool_bar_right_button);
        // The button text depends on a backend answer, so it is waited for rather than read at
        // once.
        waitFor(() -> "我的战队".equals(create.getText().toString()));

        create.performClick();
        Intent mine = shadowOf(main).getNextStartedActivity();
        assertEquals(AssociationDetailActivity_.class.getName(), mine.getComponent().getClassName());

        // The search field in child 0 opens the clan search screen.
        list.getChildAt(0).findViewById(R.id.id_edit_text_search).performClick();
        assertEquals(ClanSearchActivity_.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // a holder the list makes anew for the banner row shows the title too
        assertEquals("战队", ((TextView) CatalogueTestSupport.row(list, 0).findViewById(R.id.id_edit_text_search)).getText().toString());

        // a reload with no popular clans drops their section; a later one with clans shows it again
        int rows = list.getAdapter().getItemCount();
        // Recorded so the check below can show that the restored section has the same view type.
        int sectionType = list.getAdapter().getItemViewType(1);
        ClanFragment tab = (ClanFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ClanFragment).findFirst().get();
        // An empty list removes exactly one item, the popular-clans section.
        tab.updateItems(new ArrayList<>());
        assertEquals(rows - 1, list.getAdapter().getItemCount());
        // Any non-empty list restores the section. This one holds a single lambda that builds a
        // plain View.
        tab.updateItems(Collections.singletonList((context, convertView, parent) -> new View(context)));
        assertEquals(rows, list.getAdapter().getItemCount());
        assertEquals(sectionType, list.getAdapter().getItemViewType(1));
    }

    @Test
    public void clanTabArrowTurnsUpPastTheRefreshPointAndBackAbove() throws Exception {
        RxSimpleMainActivity_ main = open(RxSimpleMainActivity_.class, new Intent());
        RecyclerView list = tabList(main, ClanFragment.class, 4);
        // The list's parent receives the pull gesture and holds the arrow.
        ViewGroup pull = (ViewGroup) list.getParent();
        // Laid out at 1800 px tall, so the drag to y = 1500 stays inside it.
        pull.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        pull.layout(0, 0, 1080, 1800);
        View arrow = pull.findViewById(R.id.id_text_progress_up);

        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState. The finger
        // goes down at (50, 10).
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
        // Drags downward in 50 px steps, from y = 60 to 1460 and then 1500 after the loop. No
        // ACTION_UP is sent, so the pull is still in progress when the angle is read.
        for (int y = 60; y <= 1500; y += 50) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        // Past the refresh point the arrow's turn ends at 180 degrees, within half a degree.
        assertEquals(180f, endAngle(arrow), 0.5f);
        // Moves back up from 1450 to 50 in 50 px steps, above the refresh point again.
        for (int y = 1450; y >= 10; y -= 50) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        assertEquals(0f, endAngle(arrow), 0.5f);
    }

    /** The angle, 0 to 360, at which the view's running turn leaves it. */
    private static float endAngle(View view) {
        // The animation last set on the view. If there is none, this is null and the next line
        // throws.
        Animation turn = view.getAnimation();
        // Gives the animation a 20 by 20 size and parent so that relative pivots resolve.
        turn.initialize(20, 20, 20, 20);
        // Sampling at 10000 ms from a start of 0 reads the state after any turn that is shorter
        // than 10 s.
        turn.setStartTime(0);
        Transformation end = new Transformation();
        turn.getTransformation(10000, end);
        float[] matrix = new float[9];
        end.getMatrix().getValues(matrix);
        // For a rotation by θ the matrix holds cos θ at MSCALE_X and sin θ at MSKEW_Y, so atan2
        // returns θ in the range −180 to 180. Adding 360 and taking the remainder mod 360 maps it
        // to 0 to 360; for example, −90 becomes 270, and 0 comes back as 0.
        return (float) ((Math.toDegrees(Math.atan2(matrix[Matrix.MSKEW_Y], matrix[Matrix.MSCALE_X])) + 360) % 360);
    }

    @Test
    public void clanTabJoinsAClanAndStartsCreatingOne() throws Exception {
        String token = login("13800000002");
        // Without a clan, the toolbar button reads 创建战队.
        leave(token, 1);
        RxSimpleMainActivity_ main = open(RxSimpleMainActivity_.class, new Intent());
        RecyclerView list = tabList(main, ClanFragment.class, 4);
        Button create = (Button) ((View) list.getParent().getParent()).findViewById(R.id.tool_bar_right_button);
        assertEquals("创建战队", create.getText().toString());

        create.performClick();
        // The create screen is started for a result, so it is looked for among recorded
        // starts-for-result.
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        assertEquals(CreateClanActivity_.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());

        row(list, "极速车队").findViewById(R.id.join_button).performClick();
        waitFor(() -> "加入战队成功!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After joining this row, the backend reports clan id 2.
        assertEquals(2, clanIdOf(token));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void clanTabFollowsItsDetailAndCreateScreensAndReloadsWithoutRepeating() throws Exception {
        String token = login("13800000002");
        // The controller is kept so the activity's lifecycle can be driven later in the test.
        ActivityController<RxSimpleMainActivity_> controller = Robolectric.buildActivity(RxSimpleMainActivity_.class, new Intent()).setup();
        RxSimpleMainActivity_ main = controller.get();
        // Selects tab 4 before the list is looked up.
        main.selectTab(4);
        RecyclerView list = tabList(main, ClanFragment.class, 4);
        Button create = (Button) ((View) list.getParent().getParent()).findViewById(R.id.tool_bar_right_button);
        // banner, popular clans, title and three clans; no loading row left
        waitFor(() -> "我的战队".equals(create.getText().toString()) && list.getAdapter().getItemCount() >= 6);
        // Exactly six items shows that the loading row is gone and no row was added twice.
        assertEquals(6, list.getAdapter().getItemCount());
        // laid out on the screen, the first clan row under 战队列表 is drawn above the tab bar
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.viewPager.computeScroll(); // the frame that ends the pager's scroll to the tab
        list.requestLayout();
        // Waits for the requested layout pass to complete before reading positions.
        waitFor(() -> !list.isLayoutRequested());
        // getGlobalVisibleRect returns true only if some part of child 3 is on screen.
        assertTrue(list.getChildAt(3).getGlobalVisibleRect(new Rect()));

        // 我的战队 opens the clan's page, where the user quits; the main screen shown again reloads the tab
        create.performClick();
        // The detail screen is started for a result.
        assertEquals(AssociationDetailActivity_.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Stops the main activity while the user leaves clan 1 on the backend, as if the detail
        // screen covered it. Restarting and resuming it afterwards is what reloads the tab.
        controller.pause().stop();
        leave(token, 1);
        controller.restart().start().resume();
        waitFor(() -> "创建战队".equals(create.getText().toString()));

        create.performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent creating = shadowOf(main).getNextStartedActivityForResult().intent;
        // Robolectric only records started activities, so the create screen is opened directly
        // with the captured intent.
        CreateClanActivity_ form = open(CreateClanActivity_.class, creating);
        type(form, R.id.id_edit_clan_name, "雷霆战队");
        // Creation is triggered through the options menu item.
        form.onOptionsItemSelected(new RoboMenuItem(R.id.id_menu_create_clan));
        waitFor(form::isFinishing);
        // Delivers RESULT_OK for the create request to the main activity, which reloads the tab.
        shadowOf(main).receiveResult(creating, Activity.RESULT_OK, null);
        waitFor(() -> "我的战队".equals(create.getText().toString()) && list.getAdapter().getItemCount() >= 7);
        // Seven items is exactly one more clan row than before, so the reload did not repeat any
        // rows.
        assertEquals(7, list.getAdapter().getItemCount());
    }
}
