/*
 * Exercises the group chat screen against a local backend and the EMClient IM library. Seed users
 * sign in, send text and pictures, read the unread banner, use the message menu, and open a
 * picture full screen. show() records each activity controller, and tearDown destroys them,
 * because the IM client keeps listeners and conversations across tests. Switching users always
 * goes through signIn, which logs out of IM, logs into the store and IM, and loads the user's
 * group. Two nested ContentProviders answer for the media and documents authorities, so saving and
 * picking pictures runs locally.
 */
package com.alvilia.appstore.ui.activity;

import static com.alvilia.appstore.ui.activity.ClansTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvilia.appstore.MainApplication;
import com.alvilia.appstore.R;
import com.alvilia.appstore.ui.view.EasePhotoView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The group chat (ChatActivity_) on the IM stand-in and the full-screen picture it opens
 * (ShowBigImageActivity). Each test uses its own clan's group, since the IM state outlives a test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class GroupChatActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // start() comes from ClansTesting and returns the running server that stop() shuts down in
        // tearDown.
        server = start();
    }

    @After
    public void tearDown() {
        // closed screens stop listening to the IM service, whose state outlives the test
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
        stop(server);
    }

    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Fully sets up the activity and registers its controller for teardown. It then settles the
     * looper, so the first list refresh has run before the caller reads any views.
     */
    private <T extends Activity> T show(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        settle();
        return screen.get();
    }

    private ChatActivity_ openChat(int clan) {
        // The group and chat ids are "clan" followed by the number, so openChat(1) works in
        // conversation clan1. The association extra is the ClansTesting record for the same clan.
        Intent intent = new Intent().putExtra("title", "战队" + clan).putExtra("groupID", "clan" + clan)
                .putExtra("chartID", "clan" + clan).putExtra("menu_id", R.menu.menu_chat_setting)
                .putExtra("isMsgBlock", false).putExtra("association", clan(clan, "战队" + clan));
        return show(ChatActivity_.class, intent);
    }

    /** Runs the main looper past the list's 100 ms refresh delay. */
    static void settle() {
        // idleFor advances the looper clock, so posts delayed up to 300 ms run. A plain idle()
        // would leave the 100 ms refresh still pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Logs a seed user into the store and the IM service; the member then knows the clan's group. */
    static void signIn(String tel) throws InterruptedException {
        // Logging out first means imLogin starts without an IM session, even when another seed
        // user is still signed in.
        EMClient.getInstance().logout(true);
        login(tel);
        imLogin();
        // The group is chosen by the phone number's last digit: 3 gives clan2, 4 gives clan3,
        // anything else clan1. So 13800000001 and 13800000002 share clan1.
        EMClient.getInstance().groupManager().getGroup(tel.endsWith("3") ? "clan2" : tel.endsWith("4") ? "clan3" : "clan1");
    }

    private static String text(RecyclerView list, int row) {
        // findViewByPosition returns null for rows that are not laid out, so this is only called
        // after settle has laid the list out.
        return ((TextView) list.getLayoutManager().findViewByPosition(row).findViewById(R.id.tv_chatcontent)).getText().toString();
    }

    @Test
    public void sentTextAndPictureShowAndReachTheOtherMember() throws Exception {
        // The other member signs in before the sender, so the sender is the current IM user when
        // the chat opens.
        signIn("13800000002");
        signIn("13800000001");
        ChatActivity_ chat = openChat(1);
        assertEquals("战队1", ((TextView) chat.findViewById(R.id.id_text_title)).getText().toString());

        type(chat, R.id.et_sendmessage, "大家好");
        assertEquals(View.VISIBLE, chat.findViewById(R.id.btn_send).getVisibility());
        chat.findViewById(R.id.btn_send).performClick();
        settle();
        // Three bytes are enough here, because this test only counts the rows and checks the
        // message type, not the image content.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The test relies on request code 2 with RESULT_OK being handled as a picked picture,
        // which becomes an image message. A file Uri gives the chat a direct path.
        chat.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();

        RecyclerView list = chat.findViewById(R.id.recycler_view);
        // One text and one picture give two rows, with the text first and the image as the last IM
        // message.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("大家好", text(list, 0));
        EMConversation mine = EMClient.getInstance().chatManager().getConversation("clan1");
        // SUCCESS shows the text message finished sending, rather than only being queued.
        assertEquals(EMMessage.Status.SUCCESS, mine.getAllMessages().get(0).status());
        assertEquals(EMMessage.Type.IMAGE, mine.getLastMessage().getType());

        // Switching to the other clan1 member opens the same conversation from the receiving side,
        // where the first message is marked RECEIVE.
        signIn("13800000002");
        ChatActivity_ other = openChat(1);
        RecyclerView received = other.findViewById(R.id.recycler_view);
        assertEquals(2, received.getAdapter().getItemCount());
        assertEquals("大家好", text(received, 0));
        assertEquals(EMMessage.Direct.RECEIVE, EMClient.getInstance().chatManager().getConversation("clan1")
                .getAllMessages().get(0).direct());
    }

    @Test
    public void manyUnreadMessagesShowTheBannerUntilTapped() throws Exception {
        signIn("13800000002");
        signIn("13800000001");
        // Twelve messages go to clan1. The other member reads the first one in between, so eleven
        // stay unread for that member.
        for (int i = 0; i < 12; i++) {
            EMMessage message = EMMessage.createTxtSendMessage("消息" + i, "clan1");
            message.setChatType(EMMessage.ChatType.GroupChat);
            EMClient.getInstance().chatManager().sendMessage(message);
            // Idling lets the send callbacks run before the next message or the user switch.
            shadowOf(Looper.getMainLooper()).idle();
            if (i == 0) {
                // the other member read the first message before the rest came
                EMClient.getInstance().logout(true);
                signIn("13800000002");
                EMClient.getInstance().chatManager().getConversation("clan1").markAllMessagesAsRead();
                signIn("13800000001");
            }
        }
        signIn("13800000002");
        ChatActivity_ chat = openChat(1);
        View banner = chat.findViewById(R.id.new_msg_tip);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The expected count is twelve sent minus the one already marked read, which gives 11.
        assertEquals("11条新消息", ((TextView) chat.findViewById(R.id.unreadCount)).getText().toString());
        // Tapping the banner both hides it and marks the whole conversation read, so the unread
        // count drops to 0.
        banner.performClick();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("clan1").getUnreadMsgCount());
    }

    @Test
    public void aMessageIsCopiedAndDeletedFromItsMenu() throws Exception {
        // 13800000003 maps to clan2, which no other test in this class uses, so the list starts
        // empty.
        signIn("13800000003");
        ChatActivity_ chat = openChat(2);
        type(chat, R.id.et_sendmessage, "复制我");
        chat.findViewById(R.id.btn_send).performClick();
        settle();
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        // The bubble is looked up once and reused for both long clicks, since its row stays laid
        // out until the delete.
        View bubble = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.bubble);

        bubble.performLongClick();
        // Entry 0 copies the text, which is checked through the clipboard. Entry 1 below deletes
        // the message, which is checked in both the list and the IM conversation.
        menuItem(0).performClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("复制我", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        bubble.performLongClick();
        menuItem(1).performClick();
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(EMClient.getInstance().chatManager().getConversation("clan2").getAllMessages().isEmpty());
    }

    @Test
    public void aPictureOpensFullScreenAndIsSavedToTheGallery() throws Exception {
        // 13800000004 maps to clan3, the group the provider test below also opens.
        signIn("13800000004");
        ChatActivity_ chat = openChat(3);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40x30 PNG is written, so the full-screen view can decode it into a
            // BitmapDrawable.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        // Tapping the picture bubble only records the start intent for ShowBigImageActivity. The
        // test builds that screen itself from the intent.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.bubble).performClick();
        Intent big = shadowOf(chat).getNextStartedActivity();
        assertEquals(ShowBigImageActivity.class.getName(), big.getComponent().getClassName());

        // Registers the gallery under the media authority before the image screen starts. Its
        // onCreate removes any file saved earlier.
        Robolectric.buildContentProvider(Gallery.class).create("media");
        ShowBigImageActivity image = show(ShowBigImageActivity.class, big);
        // FLAG_FULLSCREEN is one bit of the window flags, so it is tested with a mask.
        assertTrue((image.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        EasePhotoView photo = image.findViewById(R.id.image);
        // The bitmap is set asynchronously, so the test polls until the drawable is a
        // BitmapDrawable.
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);
        photo.performLongClick();
        settle();
        // Item 0 of the long-press dialog saves the picture. The gallery file is non-empty only if
        // bytes were written through openFile.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Gallery.saved.length() > 0);

        // a tap on the picture closes it
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // DOWN at 0 ms and UP at 10 ms at the same point make a tap. The one-second idle lets any
        // delayed tap handling run before isFinishing is checked.
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(image.isFinishing());
    }

    @Test
    public void aPictureFromAProviderWithoutAFilePathIsNotFound() throws Exception {
        signIn("13800000004");
        ChatActivity_ chat = openChat(3);
        // Registers a provider whose rows carry no data column, so no file path resolves and the
        // not-found toast must show.
        Robolectric.buildContentProvider(Documents.class).create("documents");
        chat.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://documents/image/1")));
        assertEquals("找不到图片", ShadowToast.getTextOfLatestToast());
    }

    /** A document provider: its rows carry no file path. */
    public static class Documents extends Gallery {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has a display-name column, no data column and no rows. Every other call
            // falls through to Gallery.
            return new MatrixCursor(new String[]{"_display_name"});
        }
    }

    /** The system gallery (MediaStore): keeps the one picture saved into it. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the test can read the file written by the provider instance that Robolectric
         * creates.
         */
        static File saved;

        @Override
        public boolean onCreate() {
            // Deleting on each creation means a non-empty file afterwards can only come from this
            // test's save.
            saved = new File(getContext().getCacheDir(), "gallery.png");
            saved.delete();
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Always answers with id 1 appended. openFile ignores the uri, so every write lands in
            // the one saved file.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // parseMode turns a mode string such as "w" into open flags for that single file.
            return ParcelFileDescriptor.open(saved, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Whatever uri is queried, the result is one row whose DATA column holds the saved
            // file's path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{saved.getPath()});
            return cursor;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is typed image/png.
            return "image/png";
        }
    }

    /** The n-th entry of the message's popup menu (entries alternate with dividers). */
    private static View menuItem(int n) {
        // The popup's first child holds entries alternating with dividers, so entry n is child 2n:
        // copy is child 0, delete is child 2.
        ViewGroup root = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return ((ViewGroup) root.getChildAt(0)).getChildAt(n * 2);
    }
}
