/*
 * Exercises the search activity against a backend started for each test. It checks that hot
 * keywords load and a tap searches them, and that typed text lists matching apps whose download
 * button queues a download. It also checks that a search still works after an app page opened from
 * the results has come and gone, and that clearing the box hides the results. Result rows are read
 * through row, which binds them directly from the adapter, and most checks poll with waitFor
 * because answers arrive asynchronously.
 */
package com.alvilia.appstore.ui.activity;

import static com.alvilia.appstore.ui.activity.AccountsTestSupport.open;
import static com.alvilia.appstore.ui.activity.AccountsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvilia.appstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import backend.BackendServer;

/**
 * The search screen against the backend stand-in: hot keywords, typed search, download from the
 * results, and a cleared box that searches nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountsTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        AccountsTestSupport.stopBackend(server);
    }

    /** Binds result row position as the list would and returns its view. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void hotKeywordsAreShownAndATapSearchesTheKeyword() throws Exception {
        RxSearchActivity_ activity = open(RxSearchActivity_.class, new Intent());
        TextView first = (TextView) activity.findViewById(R.id.id_text_view_top_search_1);
        // Visibility of the first keyword view is the signal that the backend's keywords were
        // filled in.
        waitFor(() -> first.getVisibility() == View.VISIBLE);
        assertEquals("消消乐园", first.getText().toString());

        first.performClick();

        RecyclerView results = (RecyclerView) activity.findViewById(R.id.id_recycler_view);
        waitFor(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() == 1);
        assertEquals("消消乐园", ((TextView) row(results, 0).findViewById(R.id.id_text_recommend_item_name)).getText().toString());
    }

    @Test
    public void typedSearchListsAppsAndDownloadsOne() throws Exception {
        // A connected Wi-Fi network is given to the shadow ConnectivityManager before the screen
        // opens, so the activity finds one when the download button is clicked.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RxSearchActivity_ activity = open(RxSearchActivity_.class, new Intent());
        ((EditText) activity.findViewById(R.id.id_edit_text_search)).setText("漂移");
        RecyclerView results = (RecyclerView) activity.findViewById(R.id.id_recycler_view);
        waitFor(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() == 1);

        row(results, 0).findViewById(R.id.id_btn_go_to_download).performClick();

        // Queuing happens after the click returns, so the test polls the task runner's entries
        // until one records this app's file path.
        waitFor(() -> activity.getComponentHolder().getTaskRunner().getChapters().values().stream()
                .anyMatch(dto -> "1006".equals(dto.getFilePath())));
    }

    @Test
    public void searchAfterAResultsAppPageShowsItsOwnResults() throws Exception {
        // Built with an explicit controller instead of open, so the test can step the search
        // activity through pause, stop, restart and resume by hand.
        ActivityController<RxSearchActivity_> search = Robolectric.buildActivity(RxSearchActivity_.class, new Intent()).setup();
        EditText input = (EditText) search.get().findViewById(R.id.id_edit_text_search);
        input.setText("赛车");
        RecyclerView results = (RecyclerView) search.get().findViewById(R.id.id_recycler_view);
        waitFor(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() == 2);
        View name = row(results, 0).findViewById(R.id.id_text_recommend_item_name);
        // Walks up from the name text to the first clickable ancestor, because the row's click
        // listener may sit on a container instead of the text itself.
        while (!name.isClickable()) {
            name = (View) name.getParent();
        }
        name.performClick();
        // the app page opens over the search and closes again, in Android's order
        search.pause();
        // The app page is built from the intent the search recorded, so it receives exactly the
        // extras the row click attached.
        ActivityController<SoftwareDetailActivity_> page = Robolectric.buildActivity(SoftwareDetailActivity_.class,
                shadowOf(search.get()).getNextStartedActivity()).setup();
        search.stop();
        page.pause();
        // With the search back in front and the page destroyed, the next query must repopulate the
        // same list, which is what the final assertions check.
        search.restart().start().resume();
        page.stop().destroy();

        input.setText("大师");

        waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals("数独大师", ((TextView) row(results, 0).findViewById(R.id.id_text_recommend_item_name)).getText().toString());
    }

    @Test
    public void clearedQueryIsNotSearchedButBringsBackTheHotKeywords() throws Exception {
        RxSearchActivity_ activity = open(RxSearchActivity_.class, new Intent());
        EditText input = (EditText) activity.findViewById(R.id.id_edit_text_search);
        input.setText("剑");
        RecyclerView results = (RecyclerView) activity.findViewById(R.id.id_recycler_view);
        waitFor(() -> results.getVisibility() == View.VISIBLE);

        input.setText("");

        waitFor(() -> activity.findViewById(R.id.layout_new_top_search_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void newSearchScreenIsRegisteredAndOpens() throws Exception {
        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), RxNewSearchActivity_.class);
        // getActivityInfo throws NameNotFoundException for an activity absent from the manifest,
        // so this call alone fails the test when the screen is not registered.
        RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(name, 0);

        RxNewSearchActivity_ activity = open(RxNewSearchActivity_.class, new Intent().putExtra("title", "搜索"));

        assertTrue(!activity.isFinishing());
        assertEquals("搜索", ((TextView) activity.findViewById(R.id.id_text_title)).getText().toString());
    }
}
