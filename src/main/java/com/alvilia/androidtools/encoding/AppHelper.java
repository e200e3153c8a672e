/*
 * Holds account and device helpers: clearing and checking the stored user session through
 * PreferenceStore, listing installed non-system apps, reading a device identifier, checking user
 * input with regular expressions, totalling and formatting file sizes, and hiding the soft
 * keyboard. Callers reach the methods through one lazily created instance from getInstance. That
 * instance keeps no state of its own, so the methods can be called in any order. The session
 * methods use the same preference keys, so once clearUserData removes "user_id_key", isLoggedIn
 * returns false.
 */
package com.alvilia.androidtools.encoding;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppHelper {

    /**
     * Volatile, so a thread that sees a non-null reference in the unlocked check also sees a fully
     * constructed object.
     */
    private volatile static AppHelper instance;

    private AppHelper() {
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check, made under the
     * lock, keeps two racing first callers from creating two instances.
     */
    public static AppHelper getInstance() {
        if (instance == null) {
            synchronized (AppHelper.class) {
                if (instance == null)
                    instance = new AppHelper();
            }
        }
        return instance;
    }

    /**
     * 清空用户信息.
     */
    public void clearUserData(Context context, boolean removeAuthToken) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
        // The auth token is kept unless the caller asks for its removal, while the six profile
        // keys below are always removed. remove2 skips keys that are not stored.
        if (removeAuthToken) {
            preferenceStore.remove2("auth_token");
        }
        preferenceStore.remove2("user_portrait_key");
        preferenceStore.remove2("user_gender_key");
        preferenceStore.remove2("user_nickname_key");
        preferenceStore.remove2("user_name_key");
        preferenceStore.remove2("user_id_key");
        preferenceStore.remove2("user_hx_password");
    }

    /**
     * 检测用户是否已登录.
     */
    public boolean isLoggedIn(Context context) {
        // A missing id comes back as the empty-string default from PreferenceStore.getString, so
        // after clearUserData the length is 0.
        final String userId = PreferenceStore.getInstance(context)
                .getString("user_id_key").trim();
        // The trimmed id needs at least two characters: "7" returns false, "42" returns true.
        return userId != null && userId.length() > 1;
    }

    /**
     * 获取手机客户端相关信息.
     */
    public List<Map<String, String>> getInstalledUserApps(Context context) {
        // Lists non-system packages except com.alvilia.appstore, each as a map with appApkName and
        // appApkVersion. The try wraps the whole loop, so a NameNotFoundException stops it and
        // returns the entries gathered so far.
        List<Map<String, String>> appApkInfos = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        try {
            for (int i = 0, size = packageInfos.size(); i < size; i++) {
                PackageInfo pInfo = packageInfos.get(i);
                //Only display the non-system app info
                ApplicationInfo appInfo = pInfo.applicationInfo;
                if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                    continue;

                //Get the app version info
                PackageInfo pInfo2 = packageManager.getPackageInfo(appInfo.packageName,
                        PackageManager.GET_CONFIGURATIONS);
                String appVersion = pInfo2.versionName;
                Map<String, String> map = new HashMap<>();
                map.put("appApkName", appInfo.packageName);
                map.put("appApkVersion", appVersion);
                // The version lookup above has already run for this package, so it is only left
                // out of the result.
                if ("com.alvilia.appstore".equals(appInfo.packageName)) {
                    continue;
                }
                appApkInfos.add(map);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appApkInfos;
    }

    /**
     * 检测手机号码是否正确.
     *
     * @param cellphone 手机号码
     * @return 是否为手机号码
     */
    public boolean isPhoneNumber(String cellphone) {
        // Requires exactly 11 digits starting with 13, 14, 15, 17 or 18. matches() tests the whole
        // string, so "13812345678" passes, while "1381234567" (10 digits) and "16812345678" fail.
        Pattern pattern = Pattern.compile("^((13[0-9])|(14[0-9])|(17[0-9])|(15[0-9])|(18[0-9]))\\d{8}$");
        Matcher matcher = pattern.matcher(cellphone);
        return matcher.matches();
    }

    /**
     * 获取设备ID.
     */
    public String getDeviceId2(Context context) {
        // This starting value is returned unchanged when Build.SERIAL reads as unknown or the
        // telephony read throws SecurityException.
        String deviceId = "000000000000000";
        if (!Build.SERIAL.equalsIgnoreCase(Build.UNKNOWN)) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = telephonyManager.getDeviceId();
                // When the telephony id is null or empty, ANDROID_ID from secure settings is used
                // instead.
                if (deviceId == null || deviceId.isEmpty()) {
                    //获取不到设备ID时使用ANDROID_ID
                    deviceId = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        return deviceId;
    }

    /**
     * 验证用户昵称.
     *
     * @param nickname 昵称
     * @return 是否昵称格式是否正确
     */
    public boolean isValidNickname(String nickname) {
        Pattern pattern = Pattern.compile("^[\\u4e00-\\u9fa5_a-zA-Z0-9-]{2,16}$");
        Matcher matcher = pattern.matcher(nickname);
        return matcher.matches();
    }

    /**
     * 验证qq号码.
     *
     * @param qq qq号码
     * @return 是否QQ号码格式正确
     */
    public boolean isValidQq(String qq) {
        // Requires at least five digits with no leading zero: "10000" passes, while "01234" and
        // "9999" fail.
        Pattern pattern = Pattern.compile("^[1-9][0-9]{4,}$");
        Matcher matcher = pattern.matcher(qq);
        return matcher.matches();
    }

    /**
     * 验证用户密码.
     *
     * @param pwd 密码
     * @return 是否密码格式正确
     */
    public boolean isValidPassword(String pwd) {
        // Allows six to sixteen ASCII letters or digits only, so any symbol or space fails.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9]{6,16}$");
        Matcher matcher = pattern.matcher(pwd);
        return matcher.matches();
    }

    /**
     * 根据指定的文件路径，计算大小.
     *
     * @param filePath 文件路径（可为单个，可为目录）
     */
    public long calculateSize(File filePath) {
        // Sums file lengths recursively through subdirectories. A null or missing path, an empty
        // directory, or one whose listFiles returns null adds 0.
        long result = 0;
        if (filePath != null && filePath.exists()) {
            //判断路径是文件还是目录
            if (filePath.isDirectory()) {
                File[] files = filePath.listFiles();
                if (files != null && files.length > 0) {
                    for (File childFile : files) {
                        result += calculateSize(childFile);
                    }
                }
            } else {
                result += filePath.length();
            }
        }
        return result;
    }

    /**
     * 传入一个long型大小，返回对应大小的方便查看的带单位的形式.
     *
     * @param lSize 传入一个文件大小
     * @return M G 等形式的大小单位
     */
    public String formatByteSize(long lSize) {
        double result;
        final double base = 1024D;
        // Zero and negative sizes return this default without formatting.
        String stringSize = "0KB";
        if (lSize > 0) {
            // "#.00" always prints two decimals, and each branch divides by the largest unit not
            // above the size. For example, 512 gives "512.00B", 1536 gives 1536 / 1024 = 1.5,
            // shown as "1.50KB", and 3 × 1024³ gives "3.00GB".
            DecimalFormat decimalFormat = new DecimalFormat("#.00");
            if (lSize < base) { // 1KB
                result = lSize;
                stringSize = decimalFormat.format(result) + "B";
            } else if (lSize < (base * base)) { // 1MB
                result = lSize / base;
                stringSize = decimalFormat.format(result) + "KB";
            } else if (lSize < (base * base * base)) { // 1GB
                result = lSize / (base * base);
                stringSize = decimalFormat.format(result) + "MB";
            } else {
                result = lSize / (base * base * base);
                stringSize = decimalFormat.format(result) + "GB";
            }
        }
        return stringSize;
    }

    /**
     * 隐藏软键盘.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        // A focused view is needed for its window token; with nothing focused, the keyboard is
        // left as it is.
        if (inputMethodManager.isActive() && currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public boolean isEmail(String email) {
        Pattern pattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }
}
