/*
 * Tests the group settings, member list and nickname screens, each reached the way the chat or
 * group page starts them. The screen under test records the intent it would start, and show()
 * builds the activity that intent names. openSettings signs in the chairman of clan 1 and sends
 * one message before the chat opens, so there is history to clear. Controllers are kept and
 * destroyed in tearDown. waitFor polls until backend data such as members and the nickname has
 * arrived.
 */
package com.alvilia.appstore.ui.activity;

import static com.alvilia.appstore.ui.activity.ClansTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alvilia.appstore.MainApplication;
import com.alvilia.appstore.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The group chat's settings (InstantSettingsActivity_), its member list (InstantMembersActivity_)
 * and the group nickname screen (InstantNickChangeActivity_), as the chat opens them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class GroupSettingsTest {
    private BackendServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Kept so the clear-history test can hand the settings result back to the chat.
     */
    private ChatActivity_ chat;

    @Before
    public void setUp() throws Exception {
        server = start();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
        stop(server);
    }

    private <T extends Activity> T show(Intent intent) throws ClassNotFoundException {
        // Looks the class up by component name, so a captured intent builds the right activity.
        // The cast is unchecked, so the caller's type must match the named class.
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        // Runs what setup posted to the looper before the screen is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    /** Signs the chairman of clan 1 in and opens the group settings from the group chat's menu. */
    private InstantSettingsActivity_ openSettings() throws Exception {
        login("13800000001");
        imLogin();
        // A message sent before the chat opens gives the conversation history that the clear test
        // then removes.
        EMMessage message = EMMessage.createTxtSendMessage("大家好", "clan1");
        message.setChatType(EMMessage.ChatType.GroupChat);
        EMClient.getInstance().chatManager().sendMessage(message);
        chat = show(new Intent(RuntimeEnvironment.getApplication(), ChatActivity_.class)
                .putExtra("title", "星河战队").putExtra("groupID", "clan1").putExtra("chartID", "clan1")
                .putExtra("menu_id", R.menu.menu_chat_setting));
        shadowOf(chat).clickMenuItem(R.id.id_menu_settings);
        // The chat starts settings for a result, so the intent comes from the for-result queue.
        Intent settings = shadowOf(chat).getNextStartedActivityForResult().intent;
        InstantSettingsActivity_ activity = show(settings);
        // Two member views and a non-empty name are taken as signs that the group details have
        // loaded.
        waitFor(() -> activity.memberContainer.getChildCount() == 2 && activity.nameView.getText().length() > 0);
        return activity;
    }

    @Test
    public void settingsShowTheGroupMuteItAndClearItsHistory() throws Exception {
        InstantSettingsActivity_ settings = openSettings();
        assertEquals("群管理", ((TextView) settings.findViewById(R.id.id_text_title)).getText().toString());
        assertEquals("星河战队", settings.nameView.getText().toString());
        assertEquals("成员：2人", settings.memberCountView.getText().toString());

        CompoundButton mute = settings.findViewById(R.id.id_switch_message_ban);
        // Each click flips the switch, and the IM group's block flag follows it in both
        // directions.
        mute.performClick();
        assertTrue(EMClient.getInstance().groupManager().getGroup("clan1").isMsgBlocked());
        mute.performClick();
        assertFalse(EMClient.getInstance().groupManager().getGroup("clan1").isMsgBlocked());

        settings.findViewById(R.id.id_include_group_record).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("clan1").getAllMsgCount());
        // Settings report result code 320 after clearing. Passed to the chat with request code
        // 140, that result empties the chat's list.
        assertEquals(320, shadowOf(settings).getResultCode());
        chat.onActivityResult(140, 320, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        settings.findViewById(R.id.id_include_group_detail).performClick();
        // The detail row starts AssociationDetailActivity_ as a plain start, not for a result.
        assertEquals(AssociationDetailActivity_.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGroupPageOpensTheSettingsFromItsMenu() throws Exception {
        // Opens the group page directly with the same extras the chat uses.
        InstantDetailActivity_ page = show(new Intent(RuntimeEnvironment.getApplication(), InstantDetailActivity_.class)
                .putExtra("title", "星河战队").putExtra("menu_id", R.menu.menu_chat_setting)
                .putExtra("chartID", "clan1").putExtra("groupID", "clan1"));
        assertEquals("星河战队", ((TextView) page.findViewById(R.id.id_text_title)).getText().toString());
        shadowOf(page).clickMenuItem(R.id.id_menu_settings);
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(InstantSettingsActivity_.class.getName(), settings.getComponent().getClassName());
        // The settings intent carries chartID through, which is the conversation the settings act
        // on.
        assertEquals("clan1", settings.getStringExtra("chartID"));
    }

    @Test
    public void theMembersRowListsEveryMember() throws Exception {
        InstantSettingsActivity_ settings = openSettings();
        settings.findViewById(R.id.id_include_group_members).performClick();
        InstantMembersActivity_ members = show(shadowOf(settings).getNextStartedActivity());
        assertEquals("群成员", ((TextView) members.findViewById(R.id.id_text_title)).getText().toString());
        RecyclerView list = members.findViewById(R.id.id_recycler_view);
        // Rows bind asynchronously, so the test waits until the second row is laid out with its
        // name view.
        waitFor(() -> list.getChildCount() >= 2 && list.getChildAt(1).findViewById(R.id.member_name_view) != null);
        // Members are listed in order: the signed-in member's nickname first, then the other
        // member.
        assertEquals("星际指挥官", ((TextView) list.getChildAt(0).findViewById(R.id.member_name_view)).getText().toString());
        assertEquals("小鱼", ((TextView) list.getChildAt(1).findViewById(R.id.member_name_view)).getText().toString());
    }

    @Test
    public void myGroupNicknameIsChangedAndShown() throws Exception {
        InstantSettingsActivity_ settings = openSettings();
        // Waits until the settings have loaded the current nickname before it is edited.
        waitFor(() -> "星际指挥官".equals(settings.nickView.getText().toString()));
        settings.findViewById(R.id.id_include_group_nick).performClick();
        Intent edit = shadowOf(settings).getNextStartedActivityForResult().intent;
        InstantNickChangeActivity_ nick = show(edit);
        type(nick, R.id.id_edit_text_nick_name, "队长大人");
        // The finish item submits the new name, and the screen finishes once the change is done,
        // so the test polls isFinishing.
        shadowOf(nick).clickMenuItem(R.id.id_menu_finish);
        waitFor(nick::isFinishing);
        assertEquals("队长大人", shadowOf(nick).getResultIntent().getStringExtra("nickName"));

        // Hands the result back by hand with request code 2313, the way the settings receive it,
        // so that nickView updates.
        settings.onActivityResult(2313, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("队长大人", settings.nickView.getText().toString());
        // the backend keeps it: settings opened again read it back
        InstantSettingsActivity_ again = show(edit.setClass(settings, InstantSettingsActivity_.class)
                .putExtra("chartID", "clan1").putExtra("groupID", "clan1"));
        // A fresh settings screen, built from the edit intent redirected to
        // InstantSettingsActivity_, must show the new nickname once it has loaded.
        waitFor(() -> "队长大人".equals(again.nickView.getText().toString()));
    }
}
