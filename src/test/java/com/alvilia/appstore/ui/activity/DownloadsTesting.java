package com.alvilia.appstore.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvilia.android.architecture.data.database.store.AppStoreDatabase;
import com.alvilia.android.architecture.data.download.AppDao;
import com.alvilia.android.architecture.data.download.DownloadConstants;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

/** Shared steps of the download, update, APK and favourites screen tests. */
final class DownloadsTesting {

    private DownloadsTesting() {
    }

    /** Idles the main looper until the condition holds; network calls run on other threads. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        CatalogueTestSupport.waitFor(done);
    }

    /**
     * Mounted external storage with free space, where downloads and scanned APKs live, and a
     * Wi-Fi connection.
     */
    static void mountStorage() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        ShadowStatFs.registerStats(new File(Environment.getExternalStorageDirectory(), "ExampleAppStore/Download"),
                100000, 100000, 100000);
        // The default folder was fixed when DownloadConstants loaded, perhaps in an earlier test.
        ShadowStatFs.registerStats(DownloadConstants.DEFAULT_DOWNLOAD_DIR, 100000, 100000, 100000);
    }

    private static AppDao dao;
    private static Object daoOwner;

    /** The store's database, opened once per test application. */
    static AppDao dao() {
        if (daoOwner != RuntimeEnvironment.getApplication()) {
            dao = new AppDao(new AppStoreDatabase(RuntimeEnvironment.getApplication()));
            daoOwner = RuntimeEnvironment.getApplication();
            // creates the tables now, before the app's own helper opens the same file
            dao.listPendingCollections();
        }
        return dao;
    }

    /** The bytes of a stand-in APK as the backend serves it. */
    static byte[] apk(String name) throws Exception {
        try (InputStream in = DownloadsTesting.class.getResourceAsStream("/backend/apk/" + name + ".apk")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Lays the list out at phone size and returns the row at an adapter position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Presses the positive button of the dialog on screen; its listener runs from the looper. */
    static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
