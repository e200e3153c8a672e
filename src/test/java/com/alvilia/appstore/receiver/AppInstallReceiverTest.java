/*
 * Sends ACTION_PACKAGE_ADDED to AppInstallReceiver inside MainApplication and expects the matching
 * download record to reach state 9. A DownloadTask is handed to the app's own ReaderController,
 * with "com.example.game", the package the broadcast names, set as its extension. After the main
 * looper delivers the broadcast, the test polls the record found through getChapter(7), because
 * the update finishes on other threads. The static server URL set by the application is cleared
 * after each test.
 */
package com.alvilia.appstore.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alvilia.android.architecture.data.net.ApiClient;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.reader.ReaderController;
import com.alvilia.appstore.MainApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class AppInstallReceiverTest {
    @After
    public void clearServerUrl() {
        // MainApplication set it from server_url; other tests choose their own server.
        ApiClient.serverUrl = null;
    }

    @Test
    public void packageAddedMarksItsDownloadInstalled() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // The same ReaderController the application graph hands out, so the receiver and the test
        // see one set of downloads.
        ReaderController downloads = app.create().getTaskRunner();
        DownloadTask task = new DownloadTask();
        task.setState(7);
        task.setUrl("Game");
        task.setExtension("com.example.game");
        task.setRetryCount(5);
        // Registers the task with the controller so the receiver has a record to update.
        downloads.download(task);

        // Addressed to the manifest receiver: Robolectric leaves the filter's package scheme out.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game"))
                .setComponent(new ComponentName(app, AppInstallReceiver.class)));
        // Runs the queued broadcast so the receiver's onReceive executes before polling starts.
        shadowOf(Looper.getMainLooper()).idle();

        // The refresh runs on the download executor's threads.
        long end = System.currentTimeMillis() + 5000;
        // Polls every 20 ms for at most 5000 ms; on timeout the assertion below fails with the
        // state last seen.
        while (downloads.getChapter(7).getState() != 9 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(9, downloads.getChapter(7).getState());
    }
}
