/*
 * fetchProfiles defers the scan with fromCallable, so nothing is read until someone subscribes and
 * each subscription scans again. loadInstalledApps walks getInstalledPackages(0), skips packages
 * whose flags carry FLAG_SYSTEM, and copies each remaining package into a new UpdateInfo.
 */
package com.alvilia.android.architecture.data.functions;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alvilia.android.architecture.domain.UpdateInfo;
import com.alvilia.android.architecture.domain.service.ProfileService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * The installed non-system apps, read from the PackageManager when subscribed. Slots as
 * ListMapper.toAppItems reads them: versionName the label, changelog the package name,
 * downloadUrl the version text, fileSize the size of the APK.
 */
public class InstalledAppsSource implements ProfileService {

    private final Context context;

    @Inject
    InstalledAppsSource(Context context) {
        this.context = context;
    }

    @Override
    public Observable<Collection<UpdateInfo>> fetchProfiles() {
        // Because fromCallable is used, an exception thrown by the scan reaches the subscriber as
        // onError instead of the caller of fetchProfiles.
        return Observable.fromCallable(this::loadInstalledApps);
    }

    Collection<UpdateInfo> loadInstalledApps() {
        PackageManager packageManager = context.getPackageManager();
        List<UpdateInfo> apps = new ArrayList<>();
        // Flag 0 requests no extra package details, and the loop needs only the names, versions
        // and applicationInfo.
        for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            // A non-zero result of the mask means the bit is set; updated system apps also keep
            // FLAG_SYSTEM, so they are dropped too.
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            UpdateInfo app = new UpdateInfo();
            app.setVersionName(appInfo.loadLabel(packageManager).toString());
            app.setChangelog(packageInfo.packageName);
            app.setDownloadUrl(packageInfo.versionName);
            app.setVersionCode(packageInfo.versionCode);
            // File.length gives 0 for a missing file, and a null sourceDir also yields 0, so the
            // size is never negative.
            app.setFileSize(appInfo.sourceDir != null ? new File(appInfo.sourceDir).length() : 0);
            apps.add(app);
        }
        // The list keeps the PackageManager's order and is empty when every installed package is a
        // system app.
        return apps;
    }
}
