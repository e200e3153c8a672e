/*
 * Registers two fake packages in Robolectric's shadow package manager, one flagged as a system
 * app, then reads the source that InstalledAppsFactory builds from a provider of the application
 * context and looks the results up by package name.
 */
package com.alvilia.android.architecture.data.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.alvilia.android.architecture.domain.UpdateInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * fetchProfiles lists the user's apps and leaves out system apps, in the slots ListMapper reads.
 */
@RunWith(RobolectricTestRunner.class)
public class InstalledAppsSourceTest {

    @Test
    public void listsUserAppsOnly() {
        Context context = RuntimeEnvironment.getApplication();
        install(context, "com.example.game", "1.2", 0);
        install(context, "com.example.system", "9.0", ApplicationInfo.FLAG_SYSTEM);

        // single() blocks until the observable completes and needs exactly one emitted collection.
        List<UpdateInfo> apps = new ArrayList<>(InstalledAppsFactory.create(() -> context).get()
                .fetchProfiles().toBlocking().single());

        List<String> packages = new ArrayList<>();
        for (UpdateInfo app : apps) {
            // The package name comes from the changelog slot, so packages lines up index by index
            // with apps.
            packages.add(app.getChangelog());
        }
        assertFalse(packages.contains("com.example.system"));
        UpdateInfo game = apps.get(packages.indexOf("com.example.game"));
        // versionName lands in the download-url slot.
        assertEquals("1.2", game.getDownloadUrl());
    }

    private static void install(Context context, String packageName, String version, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // FLAG_SYSTEM in these flags is the only thing that marks an app to leave out; 0 is a user
        // app.
        info.applicationInfo.flags = flags;
        shadowOf(context.getPackageManager()).installPackage(info);
    }
}
