/*
 * Splash screen that shows a cached banner and the version, requests the phone-state permission,
 * then runs a config check while a one-second countdown polls its outcome. startUpgradeCheck sets
 * upgradeChecking and calls loadConfig, whose consumers call onUpgradeChecked or onUpgradeError to
 * update the two flags. onResume starts the countdown, and each tick in onCountdownTick either
 * opens the main screen, waits, or stops the countdown and shows the maintenance dialog.
 * Cancelling that dialog finishes the activity.
 */
package com.alvilia.appstore.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.CountResponse;
import com.alvilia.androidtools.helper.AppLogger;
import com.alvilia.androidtools.helper.PackageHelper;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.appstore.R;
import com.alvilia.appstore.executor.IoExecutorProvider;
import com.alvilia.appstore.presenter.ConfigService;
import com.alvilia.appstore.ui.view.contract.ErrorOnlyView;
import com.alvilia.appstore.uitls.HtmlUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tendcloud.tenddata.TCAgent;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class SplashActivity extends BaseActivity
        implements ErrorOnlyView {
    private static final int REQ_WRITE_AND_CALL_PHONE = 0x0331;

    /**
     * Starts as an empty subscription rather than null, so onPause and showErrorAndStop can check
     * it even before onResume has subscribed.
     */
    rx.Subscription countdownSubscription = rx.subscriptions.Subscriptions.empty();

    ViewGroup bannerContainer;
    TextView versionText;
    TextView countdownText;

    /**
     * True from startUpgradeCheck until either callback runs; while it is true, ticks from 2 on
     * keep waiting.
     */
    private boolean upgradeChecking;
    /**
     * Read only once upgradeChecking is false; a true value lets the splash proceed.
     */
    private boolean needUpgrade;

    AlertDialog maintainDialog;

    void dismissAndFinish(DialogInterface dialog){
        dialog.dismiss();

        finish();
    }

    public Context getContext() {
        return contextRef.get();
    }

    /**
     * The banner appears only once its image has loaded; with no stored URL the container is
     * INVISIBLE and keeps its space. The check starts now if READ_PHONE_STATE is granted,
     * otherwise after onRequestPermissionsResult.
     */
    public void initPage() {
        setActive(false);

        String imageUri = PreferenceStore.getInstance(this).getString("icon_url_main_banner");
        if (imageUri != null && !imageUri.isEmpty()) {
            ImageLoader.getInstance().loadImage(imageUri, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    bannerContainer.setVisibility(View.VISIBLE);
                    HtmlUtils.setBackground(bannerContainer, new BitmapDrawable(getResources(), loadedImage));
                }
            });
        } else {
            bannerContainer.setVisibility(View.INVISIBLE);
        }
        versionText.setText(String.format("V%s", PackageHelper.getVersionName(this)));

        if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .READ_PHONE_STATE}, REQ_WRITE_AND_CALL_PHONE);
        } else {
            resetAndStartCheck();
        }
    }

    /**
     * Stops ticks while paused; onResume starts a new sequence from 0, so the 60-tick window
     * restarts on each resume.
     */
    @Override protected void onPause() {
        super.onPause();
        if (!countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        if (requestCode == REQ_WRITE_AND_CALL_PHONE) {
            // Needs exactly one result, and it must be granted; otherwise the countdown stops and
            // the dialog is shown instead of starting the check.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                resetAndStartCheck();
            } else {
                showErrorAndStop("由于缺少某些权限，应用无法正常启动，敬请谅解~");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Unsubscribes any running sequence before replacing it. Ticks are timed on the IO scheduler
     * but delivered on the main thread, where onCountdownTick touches views.
     */
    @Override protected void onResume() {
        super.onResume();
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
        // One tick per second, at most 60 ticks
        countdownSubscription = rx.Observable.interval(1L, TimeUnit.SECONDS)
                .take(60)
                .subscribeOn(IoExecutorProvider.getInstance().get().scheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CountdownTickConsumer.create(this), ErrorPrintConsumer.getInstance());
    }

    private void startActivityAndFinish(Class<?> cls) {
        getAppComponent().startActivity(this, cls);
        finish();
    }

    /**
     * The first tick, 0, arrives one second after subscribing. Ticks 0 and 1 only update the skip
     * text with 3 - count + 1, giving 4 and then 3. From tick 2, about three seconds in, a
     * finished check decides at once; if the check has not started, upgradeChecking is false and
     * the error branch is taken.
     */
    void onCountdownTick(Long count) {
        AppLogger.info("Launcher", "Observable: [" + upgradeChecking + "][" + needUpgrade + "][" + count + "]");
        if (count < 2) {
            if (countdownText != null) {
                countdownText.setText(HtmlUtils.fromHtml(getString(R.string
                        .string_html_str_welcome_skip, 3L - count + 1L)));
            }
        } else {
            // Parity test: the toast appears on ticks 10, 12, ... 58.
            if (count >= 9 && (count & 1) == 0) {
                Toast.makeText(getContext(), "网络不是很好，请等待~", Toast.LENGTH_SHORT).show();
            }
            // Leave the splash only once the upgrade check has finished
            if (!upgradeChecking && needUpgrade) {
                startActivityAndFinish(RxSimpleMainActivity_.class);
            } else if (!upgradeChecking) {
                showErrorAndStop("系统维护中，请稍后再试~");
            } else if (count >= 59) {
                // Last tick of the sequence while the check is still running
                showErrorAndStop("系统维护中，请稍后再试~");
            }
        }
    }

    /**
     * Only records the outcome; the next tick acts on it. needUpgrade is true for an empty
     * response, and that is the case that proceeds.
     */
    void onUpgradeChecked(CountResponse result) {
        AppLogger.info("Launcher", "checkIsUpgrade: End");
        upgradeChecking = false;
        needUpgrade = result.isEmpty();
    }

    /**
     * Unsubscribing first means no later tick can navigate or show the dialog again.
     */
    private void showErrorAndStop(String message) {
        if (!countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
        showMaintenanceDialog(message);
    }

    /**
     * Unlike a result, an error stops the countdown at once rather than waiting for a tick.
     */
    void onUpgradeError(Throwable e) {
        AppLogger.error("Launcher", "checkIsUpgrade: ", e);
        upgradeChecking = false;

        showErrorAndStop("系统维护中，请稍后再试~");
    }

    /**
     * The text is set only when the dialog is first built, so later calls with other messages show
     * the first text. Back cancels the dialog, and MaintainCancelListener then finishes the
     * activity. The dialog is shown only if it is not already showing and its window is non-null.
     */
    private void showMaintenanceDialog(String text) {
        if (maintainDialog == null) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_maintain_view, null);
            ((TextView) v.findViewById(R.id.id_text_maintain)).setText(text);

            maintainDialog = new AlertDialog.Builder(getContext(), R.style.dialog)
                    .setView(v)
                    .setCancelable(true)
                    .setOnCancelListener(MaintainCancelListener.create(this))
                    .create();
        }

        if (!maintainDialog.isShowing()) {
            Window dw = maintainDialog.getWindow();
            if (dw != null) {
                WindowManager.LayoutParams lp = dw.getAttributes();
                lp.alpha = 0.9f;
                dw.setAttributes(lp);
                maintainDialog.show();
            }
        }
    }

    private ConfigService getDataService() {
        return getComponentHolder().getInstallService();
    }

    private void resetAndStartCheck() {
        getActivityComponent().onCreate();
        startUpgradeCheck();
    }

    /**
     * Setting the flag before loadConfig means that a callback delivered during that call is not
     * overwritten.
     */
    private void startUpgradeCheck() {
        upgradeChecking = true;

        AppLogger.info("Launcher", "checkIsUpgrade: Start");

        getDataService().loadConfig(UpgradeResultConsumer.create(this), UpgradeErrorConsumer
                .create(this));
    }

    @Override public void showBanner(ErrorResult result) {
        // empty method
    }

    @Override protected void initContent() {
        // no toolbar on this screen: initPage runs once the views are bound
    }

    @Override public void goBack() {
        // empty method
    }

    @Override public void goForward() {
        // empty method
    }

    @Override protected void onStart() {
        super.onStart();
        TCAgent.onPageStart(this, getClass().getSimpleName());
    }

    @Override protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, getClass().getSimpleName());
    }

}
