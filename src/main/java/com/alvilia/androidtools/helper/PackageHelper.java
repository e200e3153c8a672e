/*
 * Reads package data through PackageManager: application info for any package, this app's version
 * name and a launch intent. It also compares dotted version strings using FormatUtils.isEmpty and
 * isIntegerString. The methods hold no state and do not depend on each other.
 */
package com.alvilia.androidtools.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alvilia.androidtools.encoding.FormatUtils;

public class PackageHelper {

    public static ApplicationInfo getApplicationInfo2(Context context, String packageName) {
        // Stays null when the package is not installed or any exception occurs, so callers must
        // check for null.
        ApplicationInfo applicationInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            applicationInfo = pm.getApplicationInfo(packageName, 0);
        } catch (Exception e) {
        }
        return applicationInfo;
    }

    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        // String.valueOf turns a null versionName into the text "null".
        return String.valueOf(packageInfo.versionName);
    }

    /**
     * <br/>
     * 1.1.1.0<br/>
     * 1.1.1.4<br/>
     * Newer,  ver2>ver1,从最高位开始逐位对比<br/>
     */
    public static boolean isNewerVersion(String ver1, String ver2) {
        // Empty, null or identical strings are never newer.
        if (FormatUtils.isEmpty(ver1) || FormatUtils.isEmpty(ver2) || ver1.equals(ver2))
            return false;

        String[] s1 = ver1.split("\\.");
        String[] s2 = ver2.split("\\.");

        // Only as many segments as the shorter string has are compared.
        int min = s2.length >= s1.length ? s1.length : s2.length;

        for (int i = 0; i < min; i++) {
            String ps2 = s2[i];
            String ps1 = s1[i];
            // Numeric segments are compared as integers. Otherwise a segment of ver2 that sorts
            // later as a string returns true, earlier returns false, and equal ones continue.
            if (FormatUtils.isIntegerString(ps2) && FormatUtils.isIntegerString(ps1)) {
                if (Integer.parseInt(ps2) > Integer.parseInt(ps1))
                    return true;
                else if (Integer.parseInt(ps2) < Integer.parseInt(ps1))
                    return false;
            } else {
                if (s2[i].compareTo(s1[i]) > 0)
                    return true;
                else if (s2[i].compareTo(s1[i]) < 0)
                    return false;
            }
        }

        // When every shared segment is equal, the longer string is newer, so "1.2" to "1.2.1"
        // returns true. Numeric comparison makes "1.9" to "1.10" return true, since 10 > 9.
        return s1.length < s2.length;
    }

    public static Intent getLaunchIntent(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // PackageManager returns null when the package has no launcher entry, and this passes the
        // null on.
        return pm.getLaunchIntentForPackage(packageName);
    }

}
