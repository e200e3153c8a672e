/*
 * Drives the APK manager screen end to end. Two APK files are written to a Download folder on
 * mounted external storage, and one of their packages is registered as installed with the shadow
 * package manager. The screen is expected to split the files into a not-installed and an installed
 * section. The test taps install and checks the resulting view intent, then selects all and
 * deletes through a confirmation dialog. It reopens the screen to show that selection starts
 * empty, and finally sends a package-added broadcast to the install receiver after the first
 * screen is destroyed.
 */
package com.alvilia.appstore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.alvilia.appstore.R;
import com.alvilia.appstore.receiver.AppInstallReceiver;
import com.alvilia.appstore.uitls.ApkScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The APK files screen as the app opens it: the scanner finds the APK files on storage, the
 * parser reads them into the not-installed and installed sections, one installs, and the
 * selected ones are deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkManageTest {

    /**
     * Reads the section_title view of the bound row, so it works only for header positions such as
     * 0 and 2 here; on a row without that view the lookup gives null and getText throws.
     */
    private static String text(RecyclerView list, int position) {
        return ((TextView) DownloadsTesting.row(list, position).findViewById(R.id.section_title)).getText().toString();
    }

    @Test
    public void listsScannedApksInstallsOneAndDeletesTheSelected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadsTesting.mountStorage();
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        File sudoku = new File(dir, "sudoku.apk");
        File torch = new File(dir, "torch.apk");
        Files.write(sudoku.toPath(), DownloadsTesting.apk("sudoku"));
        Files.write(torch.toPath(), DownloadsTesting.apk("torch"));
        // Only torch is registered as installed, so the expected split is sudoku in the
        // not-installed section and torch in the installed one.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.torch";
        installed.versionName = "1.1.0";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = "com.example.torch";
        shadowOf(app.getPackageManager()).installPackage(installed);

        ActivityController<ApkManagerActivity_> first = Robolectric.buildActivity(ApkManagerActivity_.class).setup();
        ApkManagerActivity_ activity = first.get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.app_list_view);
        // Four adapter items: two section headers with one row under each. The wait is needed
        // because the list fills only after scanning and parsing finish.
        DownloadsTesting.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("未安装的安装包  (1)", text(list, 0));
        // The asserted name differs from the file name, so it comes from what was read out of the
        // generated APK.
        assertEquals("数独大师", ((TextView) DownloadsTesting.row(list, 1).findViewById(R.id.app_name_view)).getText().toString());
        assertEquals("已安装的安装包  (1)", text(list, 2));

        DownloadsTesting.row(list, 1).findViewById(R.id.install_button).performClick();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("file://" + sudoku.getAbsolutePath(), install.getData().toString());

        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP is dispatched to the select-all layout; the next assertion shows this
        // alone toggles select-all and enables delete.
        activity.findViewById(R.id.check_view_lay).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(activity.findViewById(R.id.delete_button).isEnabled());
        activity.findViewById(R.id.delete_button).performClick();
        // Deletion goes through a confirmation dialog, which is accepted here.
        DownloadsTesting.confirmDialog();

        // Both files are gone, the installed one included, so select-all covered both sections.
        assertFalse(sudoku.exists());
        assertFalse(torch.exists());
        assertEquals("未安装的安装包  (0)", text(list, 0));

        // a reopened screen starts unselected: one tap on select-all checks its entry
        Files.write(sudoku.toPath(), DownloadsTesting.apk("sudoku"));
        // Only sudoku is written back, so this screen settles on three items, one fewer than
        // before.
        ActivityController<ApkManagerActivity_> second = Robolectric.buildActivity(ApkManagerActivity_.class).setup();
        ApkManagerActivity_ again = second.get();
        RecyclerView list2 = (RecyclerView) again.findViewById(R.id.app_list_view);
        DownloadsTesting.waitFor(() -> list2.getAdapter().getItemCount() == 3);
        // The earlier event time is reused; only the action matters to the assertion that follows.
        again.findViewById(R.id.check_view_lay).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(again.findViewById(R.id.delete_button).isEnabled());

        // a package broadcast rescans storage; the first screen, closed, is no longer called
        first.pause().stop().destroy();
        // The header of the destroyed screen is captured here and compared after the rescan. If
        // that screen were still updated, its text would differ.
        String closedScreen = text(list, 0);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other"))
                .setComponent(new ComponentName(app, AppInstallReceiver.class)));
        // Runs the receiver's main-thread work before the direct scan below.
        shadowOf(Looper.getMainLooper()).idle();
        List<Object> rescanned = new ArrayList<>();
        // A separate loadApps call whose callback collects results. Waiting for it to deliver
        // gives the scanner time to finish before the comparison.
        ApkScanner.getInstance().loadApps(app, true, rescanned::add);
        DownloadsTesting.waitFor(() -> !rescanned.isEmpty());
        assertEquals(closedScreen, text(list, 0));
        second.pause().stop().destroy();
    }
}
