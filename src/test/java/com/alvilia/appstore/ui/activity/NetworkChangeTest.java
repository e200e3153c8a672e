/*
 * Checks that a connectivity broadcast reporting mobile data pauses a running download when the
 * cellular prompt preference is on. The test mounts storage and writes a 100-byte partial file. It
 * saves a download row with state 3 whose URL points at a local ServerSocket that accepts a
 * connection and never answers. It then asks the app service to resume the row through
 * requestInstall and waits for the row's state to become 1. Next it sets the active network to
 * mobile, sends CONNECTIVITY_ACTION, and waits for the state to return to 3. The accepted socket
 * is closed in finally.
 */
package com.alvilia.appstore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.alvilia.android.architecture.data.entity.db.DB_Item_DownEntity;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.appstore.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

/**
 * The registered NetWorkReceiver: when the phone leaves Wi-Fi and the user asked to be warned
 * about mobile data, running downloads are paused.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeTest {

    @Test
    public void leavingWifiPausesRunningDownloadsWhenMobileDataNeedsConsent() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        DownloadsTesting.mountStorage();
        // Turns on the preference that gates downloads over mobile data.
        PreferenceStore.getInstance(app).putValue("cellular_net_prompt_download_key", true);
        // A server that accepts the download and never answers keeps it running.
        Socket[] held = new Socket[1];
        // Port 0 picks any free port; try-with-resources closes the listening socket when the test
        // ends.
        try (ServerSocket stalled = new ServerSocket(0)) {
            new Thread(() -> {
                try {
                    // Blocks until the download connects and then holds the connection open
                    // without replying, so the download stays in progress.
                    held[0] = stalled.accept();
                } catch (Exception ignored) {
                    // closed at the end of the test
                }
            }).start();
            File dir = new File(Environment.getExternalStorageDirectory(), "ExampleAppStore/Download");
            dir.mkdirs();
            File partial = new File(dir, "手电筒.apk");
            // 100 bytes on disk against a recorded size of 558 makes the row a partly downloaded
            // file.
            Files.write(partial.toPath(), new byte[100]);
            DB_Item_DownEntity paused = new DB_Item_DownEntity();
            paused.setId(10);
            paused.setName("手电筒");
            paused.setServiceId("1010");
            paused.setPkgName("com.example.torch");
            paused.setDownloadState(3);
            paused.setDownloadURL("http://127.0.0.1:" + stalled.getLocalPort() + "/apk/torch.apk");
            paused.setDownloadPath(partial.getAbsolutePath());
            paused.setPkgFileSize(558);
            DownloadsTesting.dao().save(paused);
            // The task's state is set to 10, the same number as the saved row's id, and the waits
            // below follow row 10.
            DownloadTask resume = new DownloadTask();
            resume.setState(10);
            resume.setRetryCount(3);
            app.create().getAppService().requestInstall(resume);
            // Waits until the row's state changes from its saved 3 to 1 after the resume request.
            DownloadsTesting.waitFor(() -> DownloadsTesting.dao().findDownById(10).getDownloadState() == 1);

            NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
            shadowOf(mobile).setExtraInfo("cmnet");
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(mobile);
            // The active network is set before the broadcast, so the receiver reads mobile data
            // when it handles the broadcast.
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

            // Waits for the row to return to 3, the state it was saved with.
            DownloadsTesting.waitFor(() -> DownloadsTesting.dao().findDownById(10).getDownloadState() == 3);
            assertEquals(3, DownloadsTesting.dao().findDownById(10).getDownloadState());
        } finally {
            // held stays null if the download never connected.
            if (held[0] != null) {
                held[0].close();
            }
        }
    }
}
