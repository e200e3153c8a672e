/*
 * Exercises the clan detail screen against a local backend server started before and stopped after
 * each test, using ClansTesting for login, opening screens, typing and waiting. Each test passes
 * the clan as the AssociationDTO extra; for a member it also passes the same clan as
 * UserAssociationDTO, then waits until the member view is visible. The tests cover navigation to
 * an app's detail and to the member list, quitting and rejoining with the chat group state checked
 * through the chat client, the chairman being refused, and sharing plus sending in the group chat.
 */
package com.alvilia.appstore.ui.activity;

import static com.alvilia.appstore.ui.activity.ClansTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.appstore.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AssociationDetailActivityTest {
    /**
     * A fresh server for each test, so clan membership changed by quit and join does not carry
     * over into the next test.
     */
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
     * Passing own makes the viewer a member of that clan, and the button reads quit. Passing null
     * opens the screen as a non-member with the join label, as the first test expects.
     */
    private static AssociationDetailActivity_ openDetail(BookInfo clan, BookInfo own) throws InterruptedException {
        Intent intent = new Intent().putExtra("AssociationDTO", clan);
        if (own != null) {
            intent.putExtra("UserAssociationDTO", own);
        }
        AssociationDetailActivity_ activity = open(AssociationDetailActivity_.class, intent);
        // The member view turning visible is the sign the screen has loaded the clan before any
        // assertion.
        waitFor(() -> activity.memberView.getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Accepts the most recent dialog with its positive button; call it only right after a click
     * that shows an AlertDialog, or the cast or button lookup fails.
     */
    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void showsTheClanItsMembersAndAppsWhichOpenTheirScreens() throws Exception {
        AssociationDetailActivity_ activity = openDetail(clan(1, "星河战队"), null);
        // Clan 1 has two members on the server, the same two that the member list shows below.
        assertEquals("成员: 2", activity.memberCountView.getText().toString());
        assertEquals("加入", ((Button) activity.findViewById(R.id.join_button)).getText().toString());
        assertEquals(View.GONE, activity.quitLayout.getVisibility());

        // apps → app detail with the app's service id
        ViewGroup rows = (ViewGroup) activity.appListView.getChildAt(1);
        // Two apps are listed for the clan; child 0 is the first app, whose tap is checked next.
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(0).performClick();
        Intent app = shadowOf(activity).getNextStartedActivity();
        assertEquals(SoftwareDetailActivity_.class.getName(), app.getComponent().getClassName());
        // The app's service id travels as the DownloadTask's file name, here 1001.
        assertEquals("1001", ((DownloadTask) app.getSerializableExtra("item")).getFileName());

        // members → the member list, which shows them all
        ViewGroup header = (ViewGroup) activity.memberView.getChildAt(0);
        // Child 1 of the member header opens the member list; the intent carries the members as a
        // serializable ArrayList.
        header.getChildAt(1).performClick();
        Intent members = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, ((ArrayList<?>) members.getSerializableExtra("AssociationMemberList")).size());
        // The started intent is reused to open the list screen, so it receives exactly the extras
        // the detail screen sent.
        AssociationMemberListActivity_ list = open(AssociationMemberListActivity_.class, members);
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertEquals("战队成员列表", list.titleView.getText().toString());
    }

    @Test
    public void aMemberQuitsLeavingTheGroupThenJoinsWithAGreeting() throws Exception {
        // This number is a plain member of clan 1; the token is used to read the clan id back from
        // the server.
        String token = login("13800000002");
        AssociationDetailActivity_ activity = openDetail(clan(1, "星河战队"), clan(1, "星河战队"));
        Button join = activity.findViewById(R.id.join_button);
        assertEquals("退出", join.getText().toString());
        // Waits for a connected chat client so that leaving and joining the group below go through
        // it.
        waitFor(EMClient.getInstance()::isConnected);

        join.performClick();
        confirm();
        waitFor(() -> "退出战队成功!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // -1 on the server means the user belongs to no clan.
        assertEquals(-1, clanIdOf(token));
        // Quitting also leaves the chat group, named clan1 after the clan id.
        assertNull(EMClient.getInstance().groupManager().getGroup("clan1"));
        assertEquals("加入", join.getText().toString());

        join.performClick();
        waitFor(() -> "加入战队成功!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Idles so the greeting posted after the join is sent before the conversation is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clanIdOf(token));
        assertEquals("退出", join.getText().toString());
        assertEquals(View.VISIBLE, activity.quitLayout.getVisibility());
        assertTrue(((EMTextMessageBody) EMClient.getInstance().chatManager().getConversation("clan1")
                .getLastMessage().getBody()).getMessage().startsWith("大家好，我是 小鱼"));
        // After the join the screen has set result code 1000.
        assertEquals(1000, shadowOf(activity).getResultCode());
    }

    @Test
    public void theChairmanCannotQuit() throws Exception {
        // This number is the chairman of clan 1: the quit is refused with a toast, and the clan id
        // on the server stays 1.
        String token = login("13800000001");
        AssociationDetailActivity_ activity = openDetail(clan(1, "星河战队"), clan(1, "星河战队"));
        activity.findViewById(R.id.join_button).performClick();
        confirm();
        waitFor(() -> "会长不能退出自己的战队".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, clanIdOf(token));
    }

    @Test
    public void shareFetchesTheLinkAndTheChatRowOpensTheGroupChat() throws Exception {
        login("13800000002");
        AssociationDetailActivity_ activity = openDetail(clan(1, "星河战队"), clan(1, "星河战队"));
        // The right toolbar button starts the share; the test waits until shareDialog has been
        // assigned.
        activity.findViewById(R.id.tool_bar_right_button).performClick();
        waitFor(() -> activity.shareDialog != null);

        activity.findViewById(R.id.id_enter).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity_.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with the group id clan1 and the clan itself as the association extra.
        assertEquals("clan1", chat.getStringExtra("chartID"));
        assertNotNull(chat.getSerializableExtra("association"));

        // opened here before the 消息 tab was ever shown, the chat delivers what is sent
        waitFor(EMClient.getInstance()::isConnected);
        // The chat screen is built from the same intent, so it opens as it would after the row
        // tap.
        ActivityController<ChatActivity_> screen = Robolectric.buildActivity(ChatActivity_.class, chat).setup();
        type(screen.get(), R.id.et_sendmessage, "有人吗");
        screen.get().findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // SUCCESS shows the message was sent through the connected client.
        assertEquals(EMMessage.Status.SUCCESS, EMClient.getInstance().chatManager().getConversation("clan1").getLastMessage().status());
        screen.destroy();
    }
}
