/*
 * Drives the app's download pipeline without any screen. A DownloadTask goes to the app service's
 * requestInstall, then the task runner fetches the APK from the backend, writes it, updates the
 * DAO record and starts an install intent from the application. One test seeds a record cut off
 * mid-download and re-runs the application's onCreate with wifi auto-download on. Another seeds a
 * failed record with a 200-byte partial file and checks that the retry writes the whole APK. Each
 * test gets a fresh backend and mounted storage.
 */
package com.alvilia.appstore.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.alvilia.android.architecture.data.entity.db.DB_Item_DownEntity;
import com.alvilia.android.architecture.data.net.ApiClient;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.DownloadTaskDto;
import com.alvilia.android.architecture.domain.reader.Listener;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.appstore.MainApplication;
import com.alvilia.appstore.di.component.AppComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

/**
 * Downloading an app as a list row or the detail page asks for it: the presenter queues the task,
 * the runner fetches the URL and then the APK from the backend, records the states and starts the
 * install.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        DownloadsTesting.dao();
        server = BackendServer.start(0);
        ApiClient.serverUrl = server.url();
        DownloadsTesting.mountStorage();
    }

    @After
    public void tearDown() {
        ApiClient.serverUrl = null;
        server.stop();
    }

    @Test
    public void downloadSavesTheApkMovesTheRecordToDoneAndStartsTheInstall() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // The task runner and app service come from the application's component.
        AppComponent component = app.create();
        List<Integer> states = Collections.synchronizedList(new ArrayList<>());
        component.getTaskRunner().addListener(new Listener() {
            @Override public boolean isActive() { return true; }
            // Keeps each distinct state from args[1], collapsing consecutive repeats, so 1, 1, 2,
            // 2, 6 is stored as [1, 2, 6]. The != compares an unboxed Integer with an int, so
            // values are compared, not references.
            @Override public void onEvent(Object... args) {
                int state = (int) args[1];
                if (states.isEmpty() || states.get(states.size() - 1) != state) {
                    states.add(state);
                }
            }
            @Override public void onChapterLoaded(DownloadTaskDto dto) { }
            @Override public int getProgress() { return 4; }
        });
        DownloadTask task = new DownloadTask();
        // These values match the record fields in the next test: 4 is the record id read back
        // below, followed by the name, service id and package.
        task.setState(4);
        task.setUrl("数独大师");
        task.setFileName("1004");
        task.setExtension("com.example.sudoku");

        component.getAppService().requestInstall(task);

        DownloadsTesting.waitFor(() -> {
            DB_Item_DownEntity row = DownloadsTesting.dao().findDownById(4);
            // The record is null until the runner saves it.
            return row != null && row.getDownloadState() == 6;
        });
        DB_Item_DownEntity row = DownloadsTesting.dao().findDownById(4);
        assertArrayEquals(DownloadsTesting.apk("sudoku"), Files.readAllBytes(new File(row.getDownloadPath()).toPath()));
        // A completed record holds progress 100.
        assertEquals(100, row.getProgress());
        // The first two states must be 1 then 2, and the last must be 6.
        DownloadsTesting.waitFor(() -> states.contains(6));
        assertEquals(Integer.valueOf(1), states.get(0));
        assertEquals(Integer.valueOf(2), states.get(1));
        assertEquals(Integer.valueOf(6), states.get(states.size() - 1));
        // The runner starts the install from the application, so the intent is recorded on the
        // application's shadow.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent uses the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(new File(row.getDownloadPath())), install.getData());
    }

    @Test
    public void aDownloadCutOffByClosingTheAppResumesOnWifiWhenTheAppStarts() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // Auto-download on wifi must be on before onCreate runs, or the cut download is not picked
        // up.
        PreferenceStore.getInstance(app).putValue("wifi_auto_download_key", true);
        DB_Item_DownEntity cut = new DB_Item_DownEntity();
        cut.setId(4);
        cut.setName("数独大师");
        cut.setServiceId("1004");
        cut.setPkgName("com.example.sudoku");
        // State 2, with no download path set, marks a download that was cut off.
        cut.setDownloadState(2);
        cut.setDownloadURL(server.url() + "apk/sudoku.apk");
        DownloadsTesting.dao().save(cut);

        // Re-running onCreate stands for the app starting again.
        app.onCreate();

        DownloadsTesting.waitFor(() -> DownloadsTesting.dao().findDownById(4).getDownloadState() == 6);
        assertArrayEquals(DownloadsTesting.apk("sudoku"),
                Files.readAllBytes(new File(DownloadsTesting.dao().findDownById(4).getDownloadPath()).toPath()));
        // the store outlives the test application
        PreferenceStore.getInstance(app).putValue("wifi_auto_download_key", false);
    }

    /** The retry starts again from the first byte, so the old part must not stay in front. */
    @Test
    public void retryingAFailedDownloadFetchesTheWholeApkAgain() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        byte[] sudoku = DownloadsTesting.apk("sudoku");
        File dir = new File(Environment.getExternalStorageDirectory(), "ExampleAppStore/Download");
        dir.mkdirs();
        File partial = new File(dir, "数独大师.apk");
        // Only the first 200 bytes are on disk when the retry starts.
        Files.write(partial.toPath(), Arrays.copyOf(sudoku, 200));
        DB_Item_DownEntity failed = new DB_Item_DownEntity();
        failed.setId(14);
        failed.setName("数独大师");
        failed.setServiceId("1004");
        failed.setPkgName("com.example.sudoku");
        // State 11 marks the failed record.
        failed.setDownloadState(11);
        failed.setDownloadURL(server.url() + "apk/sudoku.apk");
        failed.setDownloadPath(partial.getAbsolutePath());
        DownloadsTesting.dao().save(failed);

        DownloadTask task = new DownloadTask();
        task.setState(14);
        // The task carries id 14 and 11, the failed record's state.
        task.setRetryCount(11);
        task.setUrl("数独大师");
        task.setFileName("1004");
        task.setExtension("com.example.sudoku");
        app.create().getAppService().requestInstall(task);

        DownloadsTesting.waitFor(() -> DownloadsTesting.dao().findDownById(14).getDownloadState() == 6);
        // The file must equal the APK exactly, so the old 200 bytes did not stay in front of the
        // new data.
        assertArrayEquals(sudoku,
                Files.readAllBytes(new File(DownloadsTesting.dao().findDownById(14).getDownloadPath()).toPath()));
    }
}
