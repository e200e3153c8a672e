/*
 * Reacts to package broadcasts. On an install it tells the application and the APK scanner about
 * the new package, and it logs the other package actions. It then rescans apps for every broadcast
 * it receives.
 */
package com.alvilia.appstore.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alvilia.androidtools.helper.AppLogger;
import com.alvilia.appstore.MainApplication;
import com.alvilia.appstore.uitls.ApkScanner;

public class AppInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
            // The scheme-specific part of a package: data URI is the package name.
            String dataString = intent.getData().getSchemeSpecificPart();
            AppLogger.log("Vega_Apk_Install", "onReceive: 安装成功" + dataString + "[" + context + "]");
            // The application is notified only when the app context is MainApplication. Other
            // contexts skip the status refresh but still reach the scanner removal below.
            if (context.getApplicationContext() instanceof MainApplication) {
                AppLogger.log("Vega_Apk_Install", "onReceive: 安装成功进入context" + dataString);
                ((MainApplication) context.getApplicationContext()).refreshApkInstallStatus(dataString, 9);
            }
            ApkScanner.getInstance().removeApp(dataString);
        }
        if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
            AppLogger.log("Vega_Apk_Install", "onReceive: 卸载成功" + intent.getData().getSchemeSpecificPart());
        }
        if (intent.getAction().equals("android.intent.action.PACKAGE_REPLACED")) {
            AppLogger.log("Vega_Apk_Install", "onReceive: 替换成功" + intent.getData().getSchemeSpecificPart());
        }
        if (intent.getAction().equals("android.intent.action.INSTALL_PACKAGE")) {
            AppLogger.log("Vega_Apk_Install", "onReceive: ACTION_INSTALL_PACKAGE" + intent.getData().getSchemeSpecificPart());
        }
        // Runs after every branch, whatever the action, so any broadcast delivered here triggers a
        // full reload.
        ApkScanner.getInstance().loadApps(context, true, null);
    }
}
