/*
 * Robolectric test of the detail screen's screenshots against the local backend. It opens
 * SoftwareDetailActivity_ with a DownloadTask as the item extra and finds the
 * ScreenshotListFragment among its fragments. After waiting for the screenshot adapter, it taps
 * the second screenshot and expects the full-screen pager at index 1. A back key must then remove
 * the pager while the activity stays open.
 */
package com.alvilia.appstore.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.alvilia.android.architecture.data.net.ApiClient;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.appstore.R;
import com.alvilia.appstore.ui.activity.SoftwareDetailActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * The detail tab's screenshots: a tap opens them full screen, and back closes that view before
 * it leaves the app detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotListFragmentTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        ApiClient.serverUrl = server.url();
    }

    @After
    public void tearDown() {
        ApiClient.serverUrl = null;
        server.stop();
    }

    /** Binds the adapter's view at position as the list would. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void tappedScreenshotGoesFullScreenAndBackClosesIt() throws Exception {
        DownloadTask task = new DownloadTask();
        // State 1 and file name 1001 are what the detail screen receives through the item extra.
        task.setState(1);
        task.setFileName("1001");
        SoftwareDetailActivity_ activity = Robolectric.buildActivity(SoftwareDetailActivity_.class,
                new Intent().putExtra("item", task)).setup().get();
        ScreenshotListFragment fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            fragment = f instanceof ScreenshotListFragment ? (ScreenshotListFragment) f : fragment;
        }
        // Polls up to 200 times at 50 ms, about ten seconds, idling the main looper each time so
        // the fragment's posted work runs. If the adapter never appears, the next line throws.
        for (int i = 0; i < 200 && fragment.screenshotAdapter == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, fragment.screenshotAdapter.getItems().size());
        // the detail rows took the loading row's place under the screenshots
        assertNull(row(fragment.recyclerView, 1).findViewById(R.id.id_edge_loading));

        // Row 0 holds the horizontal list of screenshots.
        RecyclerView shots = (RecyclerView) row(fragment.recyclerView, 0).findViewById(R.id.id_recycler_view_header_detail);
        row(shots, 1).performClick();

        assertEquals(ScreenshotListFragment.ShowType.ShowTypeFullScreen, fragment.showType);
        assertNotNull(fragment.screenshotPager.getParent());
        assertEquals(1, fragment.screenshotPager.getCurrentItem());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // True means the back key was handled here: the pager is detached and the activity keeps
        // running.
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        assertNull(fragment.screenshotPager.getParent());
        assertFalse(activity.isFinishing());
    }
}
