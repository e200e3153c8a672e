/*
 * Robolectric test of the uninstall screen. Two fake packages go into the shadow package manager,
 * and the generated AppUninstallActivity_ lists them. A tap on the torch row's button must start
 * an ACTION_DELETE intent for that package. The test then plays the system's part: it deletes the
 * package, sends PACKAGE_REMOVED and waits for the adapter to hold the sudoku item alone.
 */
package com.alvilia.appstore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.alvilia.appstore.R;
import com.alvilia.appstore.adapter2.UninstallItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The uninstall list as the app opens it: the user's installed apps without the store itself; a
 * row's button asks Android to delete the package, and the list follows PACKAGE_REMOVED.
 */
@RunWith(RobolectricTestRunner.class)
public class UninstallTest {

    /**
     * Registers a minimal installed package with versionName 1.0 and an ApplicationInfo of the
     * same name, so the activity finds it when it reads the installed packages.
     */
    private static void install(Application app, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void uninstallAsksAndroidAndTheListFollowsTheRemoval() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.torch");
        install(app, "com.example.sudoku");

        AppUninstallActivity_ activity = Robolectric.buildActivity(AppUninstallActivity_.class).setup().get();
        // Loading is asynchronous; the instanceof check keeps the cast below from failing while
        // the first item is still of another type.
        DownloadsTesting.waitFor(() -> activity.getAdapter().getItemCount() == 2
                && activity.getAdapter().getItem(0) instanceof UninstallItem);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.app_list_view);
        // Row order is not fixed here. The torch position is 0 when the first item's getVersion
        // equals the torch package, and 1 otherwise.
        int torch = "com.example.torch".equals(((UninstallItem) activity.getAdapter().getItem(0)).getVersion()) ? 0 : 1;

        DownloadsTesting.row(list, torch).findViewById(R.id.uninstall_button).performClick();

        // Nothing really starts; the shadow only records the intent so it can be checked.
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals(Uri.parse("package:com.example.torch"), delete.getData());

        // Android removes the package and tells the registered receivers.
        shadowOf(app.getPackageManager()).deletePackage("com.example.torch");
        // The broadcast carries the removed package as a package: URI, the same form the delete
        // intent used.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.torch")));
        DownloadsTesting.waitFor(() -> activity.getAdapter().getItemCount() == 1);
        assertEquals("com.example.sudoku", ((UninstallItem) activity.getAdapter().getItem(0)).getVersion());
    }
}
