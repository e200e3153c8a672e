/*
 * Tests the app detail activity opened from a DownloadTask extra, each test against a new backend.
 * It checks that the header and tabs fill in, that the download button queues the app and that
 * collecting persists across a reopen. It also checks that sharing passes the app link in a
 * chooser intent and that comments post, list once and are rate-limited. openDetail builds the
 * extra, menuView reaches toolbar action views, count binds comment rows through the adapter and
 * post drives the comment dialog.
 */
package com.alvilia.appstore.ui.activity;

import static com.alvilia.appstore.ui.activity.AccountsTestSupport.login;
import static com.alvilia.appstore.ui.activity.AccountsTestSupport.open;
import static com.alvilia.appstore.ui.activity.AccountsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.appstore.R;
import com.alvilia.appstore.ui.fragment.SoftwareCommentBaseFragment;
import com.alvilia.appstore.ui.view.CommentDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The app detail as a banner or list row opens it, against the backend stand-in: header, tabs,
 * download, collect, share and comments.
 */
@RunWith(RobolectricTestRunner.class)
public class SoftwareDetailActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountsTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        AccountsTestSupport.stopBackend(server);
    }

    /** A banner hands over only the serviceId (id still -1); a list row hands the whole app. */
    private static SoftwareDetailActivity_ openDetail(int id, int downloadState) {
        // Only state and retry count vary between calls; the file name and url setters receive the
        // same values each time, so every test opens the same app.
        DownloadTask task = new DownloadTask();
        task.setState(id);
        task.setFileName("1001");
        task.setUrl("星际远征");
        task.setRetryCount(downloadState);
        return open(SoftwareDetailActivity_.class, new Intent().putExtra("item", task));
    }

    private static View menuView(BaseDetailActivity2 activity, int id) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.id_tool_bar);
        // Collect is a menu action view, so its selected state and clicks go through
        // MenuItemCompat.getActionView instead of the menu item.
        return MenuItemCompat.getActionView(toolbar.getMenu().findItem(id));
    }

    /** How many rows of the list, bound as the list binds them, show the comment text. */
    private static int count(RecyclerView list, String text) {
        int count = 0;
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView content = (TextView) holder.itemView.findViewById(R.id.id_text_comment_detail);
            if (content != null && text.equals(content.getText().toString())) {
                count++;
            }
        }
        return count;
    }

    private static void post(View button, String text) {
        button.performClick();
        // The cast expects the click to have shown a CommentDialog as the latest dialog.
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.content_view)).setText(text);
        dialog.findViewById(R.id.submit_button).performClick();
    }

    @Test
    public void detailShowsTheBackendsAppWithItsTabs() throws Exception {
        SoftwareDetailActivity_ activity = openDetail(-1, 0);
        TextView name = (TextView) activity.findViewById(R.id.id_text_recommend_item_name);

        // The name switching to the backend's app name marks the end of loading; description and
        // tabs are checked after it.
        waitFor(() -> "星际远征".equals(name.getText().toString()));
        TextView description = (TextView) activity.findViewById(R.id.id_text_recommend_item_description);
        assertEquals("大小 86.4M | 版本 2.1.0", description.getText().toString());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.id_tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("评论", tabs.getTabAt(1).getText().toString());
        // Opened with -1, the loaded app reports state 1, so the backend's data replaces the value
        // the extra carried.
        assertEquals(1, activity.software.getState());
    }

    @Test
    public void downloadButtonQueuesTheApp() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connected Wi-Fi is set before the activity opens, so the download click finds a network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        SoftwareDetailActivity_ activity = openDetail(1, 0);

        activity.findViewById(R.id.id_btn_go_to_download).performClick();

        // Queuing is asynchronous; an entry with the file path given in openDetail shows this app
        // was queued.
        waitFor(() -> activity.getComponent().getRepository().getChapters().values().stream()
                .anyMatch(dto -> "1001".equals(dto.getFilePath())));
    }

    @Test
    public void collectStoresTheAppSoThatTheDetailShowsItCollected() throws Exception {
        SoftwareDetailActivity_ activity = openDetail(1, 0);
        assertFalse(menuView(activity, R.id.id_menu_collect).isSelected());

        menuView(activity, R.id.id_menu_collect).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        // A new activity learns the collected state from the backend, so the test waits for the
        // action view to become selected.
        SoftwareDetailActivity_ again = openDetail(1, 0);
        waitFor(() -> menuView(again, R.id.id_menu_collect).isSelected());
    }

    @Test
    public void shareFetchesTheLinkAndHandsItToShareSdk() throws Exception {
        SoftwareDetailActivity_ activity = openDetail(1, 0);
        activity.software.setTitle("http://127.0.0.1/icon.png");

        shadowOf(activity).clickMenuItem(R.id.id_menu_share);
        // The share view gains a parent once it is attached to the view hierarchy, after the link
        // has been fetched.
        waitFor(() -> activity.shareDialog != null && activity.shareDialog.getParent() != null);
        activity.shareDialog.findViewById(R.id.share_to_wechat).performClick();

        // The chooser's EXTRA_INTENT is the send intent whose text must hold this server's app
        // link; afterwards the share view is detached.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(server.url() + "app/1001"));
        assertNull(activity.shareDialog.getParent());
    }

    @Test
    public void commentIsPostedAndListedOnceInFifteenSeconds() throws Exception {
        // Comments are posted as a logged-in user, so login runs before the activity opens.
        login("13800000001", "123456");
        SoftwareDetailActivity_ activity = openDetail(1, 9);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.id_tab_layout);
        tabs.getTabAt(1).select();
        // On the comment tab, the view with the download button id is the one that opens the
        // comment dialog.
        View button = activity.findViewById(R.id.id_btn_go_to_download);

        post(button, "好玩的太空游戏");

        RecyclerView comments = null;
        // Takes the list from the comment fragment; the last matching fragment wins, and comments
        // stays null if none matches.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            comments = f instanceof SoftwareCommentBaseFragment
                    ? (RecyclerView) f.getView().findViewById(R.id.id_recycler_view) : comments;
        }
        RecyclerView list = comments;
        waitFor(() -> count(list, "好玩的太空游戏") == 1);

        // a later post reloads page 1 in place of the rows shown: each comment once, no loading row
        PreferenceStore.getInstance(activity).putValue("last_comment_time_key", "0");
        // Resetting the stored last-comment time to zero lets this second post pass the interval
        // check.
        post(button, "画面很棒");
        waitFor(() -> count(list, "画面很棒") == 1);
        assertEquals(1, count(list, "好玩的太空游戏"));
        assertEquals(3, list.getAdapter().getItemCount()); // two comments and the load-more footer

        // This third click comes right after a post, so it is refused with a toast and the latest
        // dialog is not showing.
        button.performClick();
        assertEquals("您操作过于频繁，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
