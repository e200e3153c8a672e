/*
 * Drives favourites end to end against a local BackendServer. The presenter stores collect
 * requests as pending rows in the local database, and loadUserData is what the test expects to
 * push them to the backend. MyCollectionActivity_ then lists them and deletes them in edit mode.
 * Each test points the static ApiClient.serverUrl at a fresh server and clears it afterwards.
 * waitFor polling bridges the background network threads and the assertions.
 */
package com.alvilia.appstore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.alvilia.android.architecture.data.net.ApiClient;
import com.alvilia.android.architecture.data.net.GameDetailService;
import com.alvilia.android.architecture.data.net.dtos.SyncCollectionListRequestDAO;
import com.alvilia.android.architecture.domain.DownloadRecord;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.appstore.MainApplication;
import com.alvilia.appstore.R;
import com.alvilia.appstore.presenter.AppListPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import backend.BackendServer;

/**
 * Favourites as the app keeps them: collected on the detail page, synced to /collect/insert for
 * the signed-in user, and removed on the favourites page with edit mode, select all and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Opens the DAO before anything else, so the tables exist before the app's own database
        // helper opens the file.
        DownloadsTesting.dao();
        // Port 0 lets the server choose a free port, and server.url() then carries the real one.
        server = BackendServer.start(0);
        ApiClient.serverUrl = server.url();
    }

    @After
    public void tearDown() {
        // serverUrl is static, so leaving it set would point later tests at a stopped server.
        ApiClient.serverUrl = null;
        server.stop();
    }

    /** What the backend holds for the user: an insert of nothing answers with the whole list. */
    private int backendFavourites() {
        // Queries the backend directly with user 10001, the same id the deletion test stores under
        // user_id_key. toBlocking().single() waits for the one response.
        return ApiClient.createCustomService(server.url(), GameDetailService.class)
                .syncCollectionList(new SyncCollectionListRequestDAO("10001", new ArrayList<>()))
                .toBlocking().single().getData().size();
    }

    /** The record the detail page's collect button hands to the presenter. */
    private static DownloadRecord collect(String serviceId, String name) {
        // The service id is carried in the file name field and the display name in the url field,
        // as this record is built.
        DownloadTask app = new DownloadTask();
        app.setFileName(serviceId);
        app.setUrl(name);
        return new DownloadRecord(app, 1, 1);
    }

    @Test
    public void editTappedBeforeTheListArrivesIsIgnored() {
        // create() alone, without setup, means the list has not loaded when edit is tapped, so the
        // bottom bar must stay hidden.
        MyCollectionActivity_ activity = Robolectric.buildActivity(MyCollectionActivity_.class).create().get();
        activity.findViewById(R.id.tool_bar_right_button).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_tool_view).getVisibility());
    }

    @Test
    public void deletedFavouritesLeaveThePageAndTheBackend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The user id must be stored before the presenter syncs, or the sync and backendFavourites
        // would refer to different users.
        PreferenceStore.getInstance(app).putValue("user_id_key", "10001");
        AppListPresenter presenter = ((MainApplication) app).create().getAppService();
        presenter.requestAction(collect("1001", "星际远征"));
        presenter.requestAction(collect("1002", "剑与魔法"));
        // Two pending rows show that both collect requests reached the database before the sync is
        // requested.
        DownloadsTesting.waitFor(() -> DownloadsTesting.dao().listPendingCollections().size() == 2);
        presenter.loadUserData(app);
        DownloadsTesting.waitFor(() -> backendFavourites() == 2);

        MyCollectionActivity_ activity = Robolectric.buildActivity(MyCollectionActivity_.class).setup().get();
        // The adapter fills from a background request, so the test polls until both rows are
        // there.
        DownloadsTesting.waitFor(() -> activity.getAdapter().getItemCount() == 2);
        View bottomBar = activity.findViewById(R.id.bottom_tool_view);
        assertEquals(View.GONE, bottomBar.getVisibility());
        activity.findViewById(R.id.tool_bar_right_button).performClick();
        assertEquals(View.VISIBLE, bottomBar.getVisibility());
        // check_view selects every row, and a non-empty selection enables the delete button.
        activity.findViewById(R.id.check_view).performClick();
        assertTrue(activity.findViewById(R.id.delete_button).isEnabled());
        activity.findViewById(R.id.delete_button).performClick();
        // Deletion only proceeds after the confirmation dialog's positive button is pressed.
        DownloadsTesting.confirmDialog();

        // The list empties at once and edit mode ends, hiding the bottom bar. The local pending
        // rows drain afterwards, and a second sync must leave the backend with none.
        assertEquals(0, activity.getAdapter().getItemCount());
        assertEquals(View.GONE, bottomBar.getVisibility());
        DownloadsTesting.waitFor(() -> DownloadsTesting.dao().listPendingCollections().isEmpty());
        presenter.loadUserData(app);
        DownloadsTesting.waitFor(() -> backendFavourites() == 0);
    }
}
