/*
 * Searches clans against a local backend server and checks the result list, the handling of a
 * repeated keyword, opening a clan's detail, and joining from a result row. The search helper
 * opens the screen, types the keyword, taps search, and waits until the adapter holds at least one
 * clan item. Results are read from the adapter's ClanRecommendItem entries rather than from views.
 * The row tests measure the list and lay it out at 1080x1920 so that view holders exist to look up
 * by position.
 */
package com.alvilia.appstore.ui.activity;

import static com.alvilia.appstore.ui.activity.ClansTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.appstore.R;
import com.alvilia.appstore.adapter2.ClanRecommendItem;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.galnobex.module.recycle.fix_container.api.PTRCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ClanSearchActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = start();
    }

    @After
    public void tearDown() {
        stop(server);
    }

    /**
     * getIsbn holds the clan's name in these items, as the assertions show; adapter items of other
     * types are skipped.
     */
    private static List<String> clanNames(ClanSearchActivity_ activity) {
        List<String> names = new ArrayList<>();
        for (MultiTypeDelegate item : activity.getAdapter().getItems()) {
            if (item instanceof ClanRecommendItem) {
                names.add(((ClanRecommendItem) item).getClan().getIsbn());
            }
        }
        return names;
    }

    private static ClanSearchActivity_ search(String keyword) throws InterruptedException {
        ClanSearchActivity_ activity = open(ClanSearchActivity_.class, new Intent());
        type(activity, R.id.id_edit_text_search, keyword);
        activity.findViewById(R.id.id_btn_toolbar_search_confirm).performClick();
        // Waits for a non-empty result, so a search that finds nothing would time out.
        waitFor(() -> !clanNames(activity).isEmpty());
        return activity;
    }

    @Test
    public void searchShowsMatchesAndHoldsBackTheSameKeyword() throws Exception {
        ClanSearchActivity_ activity = search("车队");
        assertEquals("[极速车队]", clanNames(activity).toString());

        // The same keyword again, by the button or by a pull, is held back for 20 s.
        activity.findViewById(R.id.id_btn_toolbar_search_confirm).performClick();
        // The toast comes at once on the second tap, with no wait for a request.
        assertEquals("亲，换一个关键词试试", ShadowToast.getTextOfLatestToast());
        // The pull handler is private to the container, so it is read by reflection and invoked
        // directly, as a pull would invoke it.
        Field handler = activity.pullContainer.getClass().getDeclaredField("ptrHandler");
        handler.setAccessible(true);
        // Reset so that the toast checked next can only come from the pull.
        ShadowToast.reset();
        ((PTRCallback) handler.get(activity.pullContainer)).onRefreshBegin(activity.pullContainer);
        assertEquals("亲，换一个关键词试试", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.id_edit_text_search, "学社");
        activity.findViewById(R.id.id_btn_toolbar_search_confirm).performClick();
        // A different keyword goes through and replaces the results.
        waitFor(() -> clanNames(activity).contains("益智学社"));
        assertEquals("[益智学社]", clanNames(activity).toString());
    }

    @Test
    public void aResultRowOpensTheClanDetail() throws Exception {
        ClanSearchActivity_ activity = search("车队");
        RecyclerView list = activity.findViewById(R.id.id_recycler_view);
        // Without measure and layout the RecyclerView creates no holders; position 1 is the first
        // clan row after the item at 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("极速车队", ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssociationDetailActivity_.class.getName(), next.getComponent().getClassName());
        // The clan handed on has page count 2, the same id the join test reads back for this clan.
        assertEquals(2, ((com.alvilia.android.architecture.domain.params.BookInfo) next.getSerializableExtra("AssociationDTO")).getPageCount());
    }

    @Test
    public void joinFromTheResultsJoinsAndGreetsTheGroup() throws Exception {
        String token = login("13800000002");
        // The member leaves clan 1 first, so the join below starts from no clan.
        leave(token, 1);
        ClanSearchActivity_ activity = search("车队");
        RecyclerView list = activity.findViewById(R.id.id_recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.join_button).performClick();
        waitFor(() -> "加入战队成功!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Idles so the greeting is sent before the conversation is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, clanIdOf(token));
        // The chat group for clan id 2 is named clan2.
        EMMessage greeting = EMClient.getInstance().chatManager().getConversation("clan2").getLastMessage();
        assertTrue(((EMTextMessageBody) greeting.getBody()).getMessage().startsWith("大家好，我是 小鱼"));
    }
}
