/*
 * Robolectric test of the message tab against the local backend and the IM client. It seeds a
 * group conversation: two seed users log in in turn, and the second sends two messages. The first
 * user is then logged back into the store but out of IM, so the tab itself must open the IM
 * session. The test checks the row's title, last message and unread badge, then opens the chat and
 * replies. It ends by seeing the row follow the reply. Every screen built through show is
 * destroyed in tearDown.
 */
package com.alvilia.appstore.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvilia.android.architecture.data.net.ApiClient;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.appstore.MainApplication;
import com.alvilia.appstore.R;
import com.alvilia.appstore.di.component.AppComponent;
import com.alvilia.appstore.di.component2.Factory;
import com.alvilia.appstore.ui.activity.ChatActivity_;
import com.alvilia.appstore.ui.activity.LoginActivity_;
import com.alvilia.appstore.ui.activity.RxSimpleMainActivity_;
import com.galnobex.github.dragfullview.DragRoundView;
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The main screen's message tab: it logs the stored user into the IM service and lists the
 * conversations with their last message and unread count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ConversationListTest {
    private BackendServer server;
    /**
     * Every controller that show builds, kept so tearDown can destroy it.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        ApiClient.serverUrl = server.url();
        // Nulls PreferenceStore's static instance, so values stored in an earlier test are not
        // reused through the old object.
        Field instance = PreferenceStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        EMClient.getInstance().logout(true);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
        EMClient.getInstance().logout(true);
        ApiClient.serverUrl = null;
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        com.alvilia.appstore.ui.activity.CatalogueTestSupport.waitFor(condition);
    }

    /**
     * Builds and records the screen, then runs the main looper for 300 ms so work posted during
     * setup has run before the test touches it.
     */
    private <T extends android.app.Activity> T show(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return screen.get();
    }

    /** Logs a seed user into the store only (the IM session is the tab's job). */
    private void login(String tel) throws InterruptedException {
        // Ends any IM session first, so the store login starts without one.
        EMClient.getInstance().logout(true);
        LoginActivity_ activity = show(LoginActivity_.class, new Intent());
        ((EditText) activity.findViewById(R.id.login_account_view)).setText(tel);
        ((EditText) activity.findViewById(R.id.login_password_view)).setText("123456");
        activity.findViewById(R.id.login_button).performClick();
        waitFor(activity::isFinishing);
    }

    /** Logs the stored user into the IM service as the app does, and joins clan 1's group. */
    private static void imLogin() throws InterruptedException {
        // Holds whichever callback answers first, success or failure. The wait ends on any answer
        // and does not tell which one it was.
        AtomicReference<Object> answer = new AtomicReference<>();
        ((AppComponent) ((Factory) RuntimeEnvironment.getApplication()).create()).getUserService()
                .fetchToken(answer::set, answer::set);
        waitFor(() -> answer.get() != null);
        EMClient.getInstance().groupManager().getGroup("clan1");
    }

    private static void send(String text) {
        // A group message to clan1; idling the main looper afterwards runs what the send posted.
        EMMessage message = EMMessage.createTxtSendMessage(text, "clan1");
        message.setChatType(EMMessage.ChatType.GroupChat);
        EMClient.getInstance().chatManager().sendMessage(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView messageTab(RxSimpleMainActivity_ main) throws InterruptedException {
        // Keeps the last InstantListFragment found. With none, tab stays null and getView throws.
        InstantListFragment tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            tab = fragment instanceof InstantListFragment ? (InstantListFragment) fragment : tab;
        }
        RecyclerView list = tab.getView().findViewById(R.id.id_recycler_view);
        // Rows appear asynchronously; a child holding the title view means a conversation is
        // bound.
        waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.id_text_em_title) != null);
        return list;
    }

    /** The unread count the row's draggable badge shows. */
    private static String badge(View row) throws ReflectiveOperationException {
        // The badge text is a private field of DragRoundView, so it is read by reflection.
        Field text = DragRoundView.class.getDeclaredField("text");
        text.setAccessible(true);
        return (String) text.get(row.findViewById(R.id.id_drag_view));
    }

    private static String content(RecyclerView list) {
        return ((TextView) list.getChildAt(0).findViewById(R.id.id_text_em_content)).getText().toString();
    }

    @Test
    public void theTabLogsInListsUnreadConversationsAndShowsTheLastSentMessage() throws Exception {
        // Users 1 and 2 each open an IM session once. Then user 2 sends two messages to clan1,
        // which user 1 has not read.
        login("13800000001");
        imLogin();
        login("13800000002");
        imLogin();
        send("晚上组队");
        send("八点开始");
        login("13800000001");
        EMClient.getInstance().logout(true);

        RxSimpleMainActivity_ main = show(RxSimpleMainActivity_.class, new Intent());
        main.selectTab(5);
        RecyclerView list = messageTab(main);
        assertTrue(EMClient.getInstance().isConnected());
        // 10001 is the IM user the tab logged in for 13800000001, the last store login.
        assertEquals("10001", EMClient.getInstance().getCurrentUser());
        View row = list.getChildAt(0);
        assertEquals("星河战队", ((TextView) row.findViewById(R.id.id_text_em_title)).getText().toString());
        // A received message is shown after a colon prefix, so only the end is compared. The row
        // shows the later of the two messages.
        assertTrue(content(list).endsWith(":八点开始"));
        // The two unread messages that user 2 sent.
        assertEquals("2", badge(row));

        row.performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity_.class.getName(), chat.getComponent().getClassName());
        // The conversation id travels under the key chartID.
        assertEquals("clan1", chat.getStringExtra("chartID"));
        ChatActivity_ screen = show(ChatActivity_.class, chat);
        ((EditText) screen.findViewById(R.id.et_sendmessage)).setText("收到");
        screen.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        screen.finish();

        // back on the tab, the list shows the conversation's new last message
        main.selectTab(0);
        main.selectTab(5);
        // The user's own reply is expected without the prefix the received message had.
        waitFor(() -> "收到".equals(content(list)));
    }
}
