/*
 * Singleton that searches external storage for .apk files, parses each into an AppInfo and caches
 * the list for callers. loadApps either answers at once from the cache or registers the callback
 * and starts a background thread running ApkRefreshTask or ApkReloadTask. Both tasks run
 * scanExternalStorage and then send a message to the main-thread handler, which gives every
 * registered callback its own copy of the cache. The scanning flag keeps a second scan from
 * starting while one runs, so a caller that arrives mid-scan is only added to the callback list.
 */
package com.alvilia.appstore.uitls;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.apk.parser.ApkFile;
import com.apk.parser.info.ApkBasicInfo;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.appstore.adapter2.AppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;

public class ApkScanner {

    /**
     * Created lazily by getInstance with double-checked locking. It is volatile so another thread
     * never sees a half-built instance.
     */
    private static volatile ApkScanner instance;
    /**
     * A callback stays until removeCallback, so every later scan result reaches it again.
     */
    private ArrayList<Action1<List<AppInfo>>> callbacks = new ArrayList<>();
    /**
     * loadApps sets this before starting the thread, so a call that comes before the thread runs
     * still sees a scan in progress. It is cleared at the end of scanExternalStorage.
     */
    private volatile boolean scanning = false;
    /**
     * Replaced only when a scan finds at least one APK, so a scan that finds none keeps the
     * previous list.
     */
    private List<AppInfo> apps = new ArrayList<>();

    /**
     * Bound to the main looper, so callbacks always run on the UI thread. 8888 is the message that
     * both scan methods send when a scan ends.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 8888) {
                for (Action1<List<AppInfo>> callback : callbacks) {
                    // Each callback gets a fresh copy, so changing its list doesn't touch the
                    // cache or the other callbacks.
                    callback.call(new ArrayList<>(apps));
                }
            }
        }
    };

    private ApkScanner() {
    }

    /**
     * Returns null if the file is missing or if parsing throws before the AppInfo is created. An
     * exception after that is swallowed, so a partly filled AppInfo is still returned.
     */
    private AppInfo parseApkFile(Context c, File file) {
        AppInfo appInfo = null;

        if (file != null && file.exists()) {

            try {

                ApkFile apkParser = ApkFile.parse(file);
                ApkBasicInfo basicInfo = apkParser.getBasicInfo();

                appInfo = new AppInfo();
                // Fields hold other data than their names say: name is the fixed marker "-100",
                // desc the version name, tag the package name, subtitle the formatted size, url
                // the app label and cover the file path.
                appInfo.setName("-100");

                appInfo.setDesc(basicInfo.versionName);

                appInfo.setTag(basicInfo.packageName);
                appInfo.setSubtitle(AppHelper.getInstance().formatByteSize(file.length()));
                appInfo.setUrl(basicInfo.label);

                appInfo.setCover(file.getAbsolutePath());

                // Checked means a package with this name is installed with the same version name,
                // ignoring case. For example, archive 1.2.0 with 1.2.0 installed gives true, 1.3.0
                // installed gives false, and no installed package gives false.
                try {
                    PackageManager packageManager = c.getPackageManager();
                    PackageInfo info = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                    packageManager.getPackageInfo(info.applicationInfo.packageName, 0);
                    PackageInfo packInfo_ = packageManager.getPackageInfo(basicInfo.packageName, PackageManager.GET_ACTIVITIES);
                    String versionName = packInfo_.versionName;
                    if (versionName.equalsIgnoreCase(basicInfo.versionName)) {
                        appInfo.setChecked(true);
                    } else {
                        appInfo.setChecked(false);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    appInfo.setChecked(false);
                }

                // The icon bytes are decoded into a Bitmap. A null array leaves the icon unset.
                byte[] imageByte = apkParser.getIcon().data;
                if (imageByte != null) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);
                    appInfo.setIcon(bitmap);
                }
            } catch (Exception t) {
                // parsing errors are ignored
            }
        }
        return appInfo;
    }

    public static ApkScanner getInstance() {

        if (instance == null) {
            synchronized (AppHelper.class) {
                if (instance == null) {
                    instance = new ApkScanner();
                }
            }
        }
        return instance;
    }

    /**
     * Recurses depth-first through every subdirectory and collects an AppInfo for each regular
     * file whose name ends in ".apk" (case-sensitive). Files that fail to parse are skipped. It
     * never returns null: a missing path gives an empty list.
     */
    private List<AppInfo> scanDirectory(Context context, String pathString) {
        List<AppInfo> list = new ArrayList<>();

        File file = new File(pathString);
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] fileList = file.listFiles();
                if (fileList != null && fileList.length > 0) {
                    for (File f : fileList) {
                        List<AppInfo> inner = scanDirectory(context, f.getAbsolutePath());
                        if (inner != null && !inner.isEmpty()) {
                            list.addAll(inner);
                        }
                    }
                }
            } else if (file.isFile() && file.getName().endsWith(".apk")) {
                AppInfo info = parseApkFile(context, file);
                if (info != null) {
                    list.add(info);
                }
            }
        }
        return list;
    }

    private void scanExternalStorage(Context context) {
        String state = Environment.getExternalStorageState();
        // Scans only when storage reports mounted. Either way, scanning ends as false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            scanning = true;
            List<AppInfo> list = scanDirectory(context, Environment.getExternalStorageDirectory().getPath());
            if (list != null && !list.isEmpty()) {
                apps.clear();
                apps.addAll(list);
            }
        }
        scanning = false;
    }

    /**
     * Ignores null and duplicates, so a callback registered twice is still called only once per
     * scan.
     */
    private void addCallback(Action1<List<AppInfo>> callback) {
        if (callback != null) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    public void removeCallback(Action1<List<AppInfo>> callback) {
        callbacks.remove(callback);
    }

    /**
     * Runs on the worker thread. The scan blocks that thread, then the message hands the results
     * to the callbacks on the main thread. The body is the same as reloadApps.
     */
    final void refreshApps(Context context) {
        scanExternalStorage(context);
        mainHandler.sendEmptyMessage(8888);
    }

    final void reloadApps(Context context) {
        scanExternalStorage(context);
        mainHandler.sendEmptyMessage(8888);
    }

    /**
     * With refresh it always rescans. Without refresh it rescans only when the cache is empty;
     * otherwise it calls the callback at once on the caller's thread and doesn't register it.
     * During a scan the callback is only registered, and it receives that scan's result.
     */
    public void loadApps(Context context, boolean refresh, Action1<List<AppInfo>> callback) {
        if (!scanning) {
            if (refresh) {
                addCallback(callback);
                scanning = true;
                new Thread(ApkRefreshTask.create(this, context)).start();
            } else {
                if (apps.size() <= 0) {
                    addCallback(callback);
                    scanning = true;
                    new Thread(ApkReloadTask.create(this, context)).start();
                } else {
                    callback.call(new ArrayList<>(apps));
                }
            }
        } else {
            addCallback(callback);
        }
    }

    /**
     * Removes the first item whose tag matches, ignoring case. loops counts the items passed
     * before the match, so it ends as the match's index. For example, with tags [a, b, c] and "B",
     * the loop stops with loops 1 and remove(1) drops b. Null items are counted but never matched.
     */
    public void removeApp(String tag) {
        if (this.apps != null && this.apps.size() != 0) {
            boolean removed = false;
            Iterator localIterator = this.apps.iterator();
            int loops = 0;
            while (localIterator.hasNext()) {
                AppInfo localDownloadItemObj = (AppInfo) localIterator.next();
                if (localDownloadItemObj != null) {
                    String appTag = localDownloadItemObj.getTag();
                    if (appTag.equalsIgnoreCase(tag)) {
                        removed = true;
                        break;
                    }
                }
                loops++;
            }

            if (removed) {
                this.apps.remove(loops);
            }
        }
    }

    /**
     * Removes every cached item that equals one in the given list, as judged by AppInfo.equals. A
     * null list does nothing.
     */
    public void removeApps(final List<AppInfo> apps) {
        if (apps != null) {
            this.apps.removeAll(apps);
        }
    }
}
