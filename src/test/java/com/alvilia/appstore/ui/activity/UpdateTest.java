/*
 * Robolectric tests of the update screens against a BackendServer on a free port. Each test
 * installs fake packages and runs the update check the me page runs, through the application's
 * cache-service presenter. It then builds a generated update activity and waits for its
 * AppUpdateItem rows. The tests cover update all writing the APK to disk, the base
 * AppUpdateActivity_ class, and a round trip through the ignored list checked in the DAO.
 * ApiClient.serverUrl is static, so setUp points it at this server and tearDown clears it.
 */
package com.alvilia.appstore.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.alvilia.android.architecture.data.entity.db.DB_Item_DownEntity;
import com.alvilia.android.architecture.data.net.ApiClient;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.ProductDetail;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.appstore.MainApplication;
import com.alvilia.appstore.R;
import com.alvilia.appstore.presenter.ListPresenter;
import com.alvilia.appstore.ui.view.contract.CategoryListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import backend.BackendServer;

/**
 * Updates as the app opens them: installed apps with a newer version at /app/checkUpdate are
 * listed; update all downloads them; an ignored one moves to the ignored list and back.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        DownloadsTesting.dao();
        // Port 0 lets the server take any free port; url() reports the address it really got.
        server = BackendServer.start(0);
        ApiClient.serverUrl = server.url();
        DownloadsTesting.mountStorage();
    }

    @After
    public void tearDown() {
        // Cleared so that a later test never reaches a server that is already stopped.
        ApiClient.serverUrl = null;
        server.stop();
    }

    /**
     * The versionName is what the update check compares. With sudoku at 1.0.0 and torch at 1.1.0
     * the screen expects one row; with both at 1.0.0 it expects two.
     */
    private static void install(String packageName, String version) {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /**
     * As the "me" page does before it links here: asks /app/checkUpdate for the installed apps,
     * which keeps the newer versions for the update screen.
     */
    private static void checkForUpdates() throws InterruptedException {
        // Filled by the presenter's showCategories callback. The method returns only after at
        // least one product has arrived, so each test must install something the server holds a
        // newer version of.
        List<ProductDetail> found = new ArrayList<>();
        ListPresenter presenter = ((MainApplication) RuntimeEnvironment.getApplication()).create().getCacheService();
        presenter.setView(new CategoryListView() {
            @Override public void showCategories(Collection<ProductDetail> data) { found.addAll(data); }
            @Override public void showApps(Collection<MultiTypeDelegate> data) { }
            @Override public void onItemSelected(MultiTypeDelegate item) { }
            @Override public void showBanner(ErrorResult result) { }
        });
        presenter.loadData();
        DownloadsTesting.waitFor(() -> !found.isEmpty());
    }

    /**
     * The check runs before the activity is built because the screen lists what the check kept.
     * The wait needs both the expected count and an AppUpdateItem first, so later casts and clicks
     * meet loaded rows.
     */
    private static <T extends AppUpdateActivity> T openUpdates(Class<T> screen, int expected) throws InterruptedException {
        checkForUpdates();
        T activity = Robolectric.buildActivity(screen).setup().get();
        DownloadsTesting.waitFor(() -> activity.getAdapter().getItemCount() == expected
                && activity.getAdapter().getItem(0) instanceof com.alvilia.appstore.adapter2.AppUpdateItem);
        return activity;
    }

    @Test
    public void listsNewerVersionsAndUpdateAllDownloadsThem() throws Exception {
        install("com.example.sudoku", "1.0.0");
        install("com.example.torch", "1.1.0");

        GameUpdateActivity_ activity = openUpdates(GameUpdateActivity_.class, 1);
        // The title counts the single outdated package, sudoku.
        assertEquals("1个应用可更新",
                ((TextView) activity.findViewById(R.id.id_text_view_app_update_title)).getText().toString());

        activity.findViewById(R.id.submit_button).performClick();
        // Update all shows a dialog that must be confirmed before the download starts.
        DownloadsTesting.confirmDialog();

        // Polls the downloads table until the sudoku row reaches state 6, the value this test
        // waits for before it reads the file.
        DownloadsTesting.waitFor(() -> {
            for (DB_Item_DownEntity row : DownloadsTesting.dao().listDownEntities()) {
                if ("com.example.sudoku".equals(row.getPkgName()) && row.getDownloadState() == 6) {
                    return true;
                }
            }
            return false;
        });
        // Taking the first row assumes sudoku is the only download in the table, which holds
        // because only one update was listed.
        DB_Item_DownEntity row = DownloadsTesting.dao().listDownEntities().iterator().next();
        assertArrayEquals(DownloadsTesting.apk("sudoku"), Files.readAllBytes(new File(row.getDownloadPath()).toPath()));
    }

    @Test
    public void theUpdateScreensOwnGeneratedClassListsTheUpdatesToo() throws Exception {
        install("com.example.sudoku", "1.0.0");
        AppUpdateActivity_ activity = openUpdates(AppUpdateActivity_.class, 1);
        assertEquals("1个应用可更新",
                ((TextView) activity.findViewById(R.id.id_text_view_app_update_title)).getText().toString());
    }

    @Test
    public void anIgnoredUpdateMovesToTheIgnoredListAndBack() throws Exception {
        install("com.example.sudoku", "1.0.0");
        install("com.example.torch", "1.0.0");
        // Both packages are at 1.0.0, so both are listed. Which one row 0 holds does not matter,
        // since only counts are checked.
        GameUpdateActivity_ updates = openUpdates(GameUpdateActivity_.class, 2);
        RecyclerView list = (RecyclerView) updates.findViewById(R.id.id_recycler_view);

        DownloadsTesting.row(list, 0).findViewById(R.id.id_update_ignore).performClick();

        Button ignored = (Button) updates.findViewById(R.id.tool_bar_right_button);
        // The toolbar button's label carries the ignored count, so the wait covers both the list
        // shrinking and the label changing.
        DownloadsTesting.waitFor(() -> updates.getAdapter().getItemCount() == 1
                && "已忽略(1)".equals(ignored.getText().toString()));
        assertEquals(1, DownloadsTesting.dao().listIgnoreUpdates().size());

        ignored.performClick();
        Intent open = shadowOf(updates).getNextStartedActivity();
        // The recorded intent is used to build the ignored screen, so that screen gets whatever
        // the update screen put in the intent.
        IgnoreUpdateActivity_ ignoredList = Robolectric.buildActivity(IgnoreUpdateActivity_.class, open).setup().get();
        DownloadsTesting.waitFor(() -> ignoredList.getAdapter().getItemCount() == 1
                && ignoredList.getAdapter().getItem(0) instanceof com.alvilia.appstore.adapter2.AppUpdateItem);
        RecyclerView ignoredRows = (RecyclerView) ignoredList.findViewById(R.id.id_recycler_view);
        // The row's download button takes the update off the ignored list, which empties both the
        // ignore table and this adapter.
        DownloadsTesting.row(ignoredRows, 0).findViewById(R.id.id_btn_go_to_download).performClick();

        DownloadsTesting.waitFor(() -> DownloadsTesting.dao().listIgnoreUpdates().isEmpty());
        assertEquals(0, ignoredList.getAdapter().getItemCount());
    }
}
