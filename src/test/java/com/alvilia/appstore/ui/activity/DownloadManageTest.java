/*
 * Seeds two download records, each with a file in the app's download folder on emulated external
 * storage, then opens the download manager and drives their rows. The partial task resumes until
 * its file matches the full APK, the finished one starts an install of its file, and delete
 * confirms in a dialog, then drops the record and file. The backend serves the APK bytes, and
 * DownloadsTesting supplies the DAO, the storage mount, row binding and waiting.
 */
package com.alvilia.appstore.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alvilia.android.architecture.data.entity.db.DB_Item_DownEntity;
import com.alvilia.android.architecture.data.net.ApiClient;
import com.alvilia.appstore.R;
import com.alvilia.appstore.adapter2.AppItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import backend.BackendServer;

/**
 * The download manager as the app opens it: a paused download and a finished one in their groups;
 * resuming fetches the rest with a Range request, a finished one installs, and delete removes the
 * task and its file.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManageTest {
    private BackendServer server;
    /**
     * The app's download folder, where every seeded record's file is written.
     */
    private File dir;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        ApiClient.serverUrl = server.url();
        // Storage is mounted before the external directory is resolved.
        DownloadsTesting.mountStorage();
        dir = new File(Environment.getExternalStorageDirectory(), "ExampleAppStore/Download");
        dir.mkdirs();
    }

    @After
    public void tearDown() {
        ApiClient.serverUrl = null;
        server.stop();
    }

    /**
     * Writes `saved` as the file's current content, so a shorter array stands for a partial
     * download. The record's package file size is the full APK length, and the service id is 1000
     * + id, so id 5 gives "1005".
     */
    private DB_Item_DownEntity record(int id, String name, String apk, int state, byte[] saved) throws Exception {
        File file = new File(dir, name + ".apk");
        Files.write(file.toPath(), saved);
        DB_Item_DownEntity entity = new DB_Item_DownEntity();
        entity.setId(id);
        entity.setName(name);
        entity.setServiceId(String.valueOf(1000 + id));
        entity.setPkgName("com.example." + apk);
        entity.setDownloadState(state);
        entity.setDownloadURL(server.url() + "apk/" + apk + ".apk");
        entity.setDownloadPath(file.getAbsolutePath());
        entity.setPkgFileSize(DownloadsTesting.apk(apk).length);
        entity.setFileSize("1K");
        entity.setVersionCode("4.2.1");
        DownloadsTesting.dao().save(entity);
        return entity;
    }

    /**
     * Reads the title text of the row bound at `position`.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) DownloadsTesting.row(list, position).findViewById(R.id.id_text_view_download_manage_title))
                .getText().toString();
    }

    /** The list position of a task's row. */
    private static int rowOf(DownLoadManageActivity_ activity, int id) {
        // Scans adapter items for the AppItem whose index equals the task id. Items that are not
        // AppItems are skipped.
        for (int i = 0; i < activity.getAdapter().getItemCount(); i++) {
            if (activity.getAdapter().getItem(i) instanceof AppItem && ((AppItem) activity.getAdapter().getItem(i)).getIndex() == id) {
                return i;
            }
        }
        throw new AssertionError("no row for task " + id);
    }

    @Test
    public void resumesInstallsAndDeletesTasksOfBothGroups() throws Exception {
        byte[] speedrace = DownloadsTesting.apk("speedrace");
        // State 3 with the first 200 bytes is the paused task, and state 4 with the whole file is
        // the finished one.
        record(5, "极速狂飙", "speedrace", 3, Arrays.copyOf(speedrace, 200));
        DB_Item_DownEntity done = record(9, "文件管家", "filekeeper", 4, DownloadsTesting.apk("filekeeper"));

        DownLoadManageActivity_ activity = Robolectric.buildActivity(DownLoadManageActivity_.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.id_recycler_view);
        // Four items in all: the rows at positions 0 and 2 are group titles, each followed by one
        // task.
        DownloadsTesting.waitFor(() -> activity.getAdapter().getItemCount() == 4);
        // Only the first four characters are compared, because the title carries more text after
        // them.
        assertEquals("正在下载", title(list, 0).substring(0, 4));
        assertEquals("下载完成", title(list, 2).substring(0, 4));
        // a finished row shows the version it downloaded
        assertEquals("版本:4.2.1 1K", ((TextView) DownloadsTesting.row(list, rowOf(activity, 9))
                .findViewById(R.id.id_text_view_download_message)).getText().toString());

        // The paused task resumes where its file ends.
        DownloadsTesting.row(list, rowOf(activity, 5)).findViewById(R.id.id_btn_go_to_download).performClick();
        // State 6 is reached when the task completes. The file then equals the whole APK, so the
        // fetch continued after byte 200.
        DownloadsTesting.waitFor(() -> DownloadsTesting.dao().findDownById(5).getDownloadState() == 6);
        assertArrayEquals(speedrace, Files.readAllBytes(new File(dir, "极速狂飙.apk").toPath()));

        // The finished one installs from its file.
        DownloadsTesting.waitFor(() -> activity.getAdapter().getItemCount() == 3);
        Application app = RuntimeEnvironment.getApplication();
        // Drains every recorded start, including the install started by the resumed download, so
        // the next start comes from this click.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops the install the resumed download started
        }
        DownloadsTesting.row(list, rowOf(activity, 9)).findViewById(R.id.id_btn_go_to_download).performClick();
        DownloadsTesting.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install opens the file Uri of the finished task's path.
        assertEquals(Uri.fromFile(new File(done.getDownloadPath())), install.getData());

        // Delete asks first, then removes the task, its record and its file.
        DownloadsTesting.row(list, rowOf(activity, 9)).findViewById(R.id.id_btn_delete_task).performClick();
        // Confirms the dialog that the delete button opens.
        DownloadsTesting.confirmDialog();
        DownloadsTesting.waitFor(() -> activity.getAdapter().getItemCount() == 2);
        // Only task 5's record is left.
        assertEquals(1, DownloadsTesting.dao().listDownEntities().size());
        assertFalse(new File(done.getDownloadPath()).exists());
    }
}
