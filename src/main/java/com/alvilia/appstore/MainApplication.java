package com.alvilia.appstore;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.alvilia.android.architecture.data.net.ApiClient;
import com.alvilia.android.architecture.domain.DownloadTaskDto;
import com.alvilia.android.architecture.domain.reader.ItemCallback;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.appstore.di.component.AppComponent;
import com.alvilia.appstore.di.component.DaggerAppComponent;
import com.alvilia.appstore.di.component2.Factory;
import com.alvilia.appstore.di.module.AppModule;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application object. It builds the one AppComponent, which BaseActivity and the fragments
 * reach through Factory.create(), points ApiClient at the backend and sets up the image loader.
 */
public class MainApplication extends Application implements Factory<AppComponent>, ItemCallback {
    private static final String UPDATE_CHANNEL_ID = "app_update";
    private static final int UPDATE_NOTIFICATION_ID = 1;

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // A backend address set before start (by a test or a launcher) is kept.
        if (ApiClient.serverUrl == null) {
            ApiClient.serverUrl = getString(R.string.server_url);
        }
        ApiClient.setContext(this);
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .build())
                .build());
        appComponent = DaggerAppComponent.builder().setAppModule(new AppModule(this)).build();
        // Downloads cut off when the app last closed are paused, and resumed on Wi-Fi when the
        // user asked for that.
        appComponent.getTaskRunner().release();
    }

    /**
     * Always the same component, built once in onCreate.
     */
    @Override
    public AppComponent create() {
        return appComponent;
    }

    /**
     * SettingActivity calls this when the store's own update starts downloading in the background.
     */
    public void showUpdateNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(UPDATE_CHANNEL_ID,
                    getString(R.string.update_notification_channel), NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(UPDATE_NOTIFICATION_ID, updateNotification(0, true));
    }

    private Notification updateNotification(int progress, boolean indeterminate) {
        return new NotificationCompat.Builder(this, UPDATE_CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(getString(R.string.update_notification_title))
                .setContentText(getString(R.string.update_notification_text))
                .setProgress(100, progress, indeterminate)
                .build();
    }

    /**
     * DownloadManager hands the store's own update (task -2) here on each change: the
     * notification follows its percentage (getMarkOrder) while it runs (states below 4) and goes
     * once the download has finished or failed.
     */
    @Override
    public void onItem(DownloadTaskDto item) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (item.getState() < 4) {
            manager.notify(UPDATE_NOTIFICATION_ID, updateNotification(item.getMarkOrder(), false));
        } else {
            manager.cancel(UPDATE_NOTIFICATION_ID);
        }
    }

    /**
     * NetWorkReceiver calls this when Wi-Fi is gone. With the setting "ask before downloading over
     * the mobile network" on, the running downloads stop.
     */
    public void onNetworkChanged() {
        if (PreferenceStore.getInstance(this).getBoolean("cellular_net_prompt_download_key")) {
            appComponent.getTaskRunner().stop();
        }
    }

    /**
     * AppInstallReceiver calls this when a package was installed: the download of that package
     * moves to the given state (9, installed).
     */
    public void refreshApkInstallStatus(String pkgName, int state) {
        appComponent.getTaskRunner().loadPage(pkgName, state);
    }
}
