/*
 * Covers the settings screen and the screens it leads to. Each test runs its own backend, whose
 * URL goes into the static ApiClient.serverUrl and is cleared afterwards. Settings rows are
 * reached by position through row, which forces a tall layout so each row has a holder. The tests
 * check that switches write preferences, clearing the cache deletes image-loader files and rows
 * start their screens. They also check that the update check shows and downloads a version,
 * feedback refuses empty text and the about screen shows version info.
 */
package com.alvilia.appstore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvilia.android.architecture.data.net.ApiClient;
import com.alvilia.android.architecture.domain.params.ProductDetail;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.appstore.MainApplication;
import com.alvilia.appstore.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Settings, feedback and about, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SettingsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        // serverUrl is static and outlives the test, so it is set here before any activity opens
        // and nulled in tearDown.
        ApiClient.serverUrl = server.url();
        // External storage is reported as mounted for code that writes cache or downloads there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        ApiClient.serverUrl = null;
        server.stop();
    }

    /**
     * Delegates to CatalogueTestSupport so polling here behaves as in the catalogue tests.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        CatalogueTestSupport.waitFor(condition);
    }

    private static SettingActivity_ openSettings() {
        return Robolectric.buildActivity(SettingActivity_.class).setup().get();
    }

    /** The list laid out tall enough to hold all ten rows. */
    private static RecyclerView.ViewHolder row(SettingActivity_ activity, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void switchesAreStoredAndCacheIsClearedAndRowsOpenTheirScreens() throws Exception {
        SettingActivity_ activity = openSettings();
        assertEquals("设置", ((TextView) activity.findViewById(R.id.id_text_title)).getText().toString());

        row(activity, 0).itemView.findViewById(R.id.switch_view).performClick();
        assertTrue(PreferenceStore.getInstance(activity).getBoolean("wifi_auto_download_key"));
        // a switch row recycled for the next setting writes that setting's key only
        PreferenceStore.getInstance(activity).putValue("cellular_net_prompt_download_key", false);
        ((RecyclerView) activity.findViewById(R.id.list_view)).getAdapter().bindViewHolder(row(activity, 0), 1);
        assertTrue(PreferenceStore.getInstance(activity).getBoolean("wifi_auto_download_key"));

        // The file is written into the global ImageLoader's disk cache directory, the place the
        // clear action must empty, and 4096 bytes give it non-zero size.
        File cacheDir = ImageLoader.getInstance().getDiskCache().getDirectory();
        cacheDir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cacheDir, "cached"))) {
            out.write(new byte[4096]);
        }
        // Row 5 opens a confirmation dialog; its positive button runs the clear, and idling the
        // main looper lets posted work and the toast finish before the checks.
        row(activity, 5).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(cacheDir, "cached").exists());

        // Parallel arrays: row 6 should start feedback, row 8 the user protocol and row 9 about;
        // row 7 is the update check, tested on its own.
        int[] rows = {6, 8, 9};
        Class<?>[] screens = {FeedbackActivity_.class, UserProtocolActivity_.class, AboutUsActivity_.class};
        for (int i = 0; i < rows.length; i++) {
            row(activity, rows[i]).itemView.performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void updateCheckShowsTheBackendsNewVersion() throws Exception {
        SettingActivity_ activity = openSettings();
        row(activity, 7).itemView.performClick();
        // The update dialog appears only after the backend answers, so the wait is for a dialog
        // containing the version view, not any dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.id_update_text_version) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.1", ((TextView) dialog.findViewById(R.id.id_update_text_version)).getText().toString());
        assertEquals("新增战队群聊；下载支持断点续传", ((TextView) dialog.findViewById(R.id.id_update_text_desc)).getText().toString());

        // Not a forced update: declining keeps the settings screen open.
        dialog.findViewById(R.id.id_update_btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anOptionalUpdateDownloadsUnderANotificationThatGoesWhenDone() throws Exception {
        // Storage is prepared first so the APK download has a place to write.
        DownloadsTesting.mountStorage();
        SettingActivity_ activity = openSettings();
        row(activity, 7).itemView.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.id_update_btn_sure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.id_update_btn_sure).performClick();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, notifications.size());
        // the download's own progress replaces it, and it goes once the download is done
        waitFor(() -> notifications.size() == 0);
    }

    @Test
    public void forcedUpdateDownloadsWithProgressAndRefusesAnUnsignedPackage() throws Exception {
        SettingActivity_ activity = openSettings();
        // Calls onUpdateConfirmClick directly instead of through the dialog, with setOnSale(true)
        // and the APK URL on this server as the model, which the test name treats as a forced
        // update.
        ProductDetail product = new ProductDetail();
        product.setOnSale(true);
        product.setModel(server.url() + "apk/appstore.apk");
        activity.onUpdateConfirmClick(new Dialog(activity), product, null, null);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog closing marks the end of the download.
        waitFor(() -> !progress.isShowing());

        // The bar reaching 100 shows the whole file arrived, yet no APK is left in the
        // VersionUpdate folder and no installer was started, so the package was neither kept nor
        // installed.
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.id_update_progress_bar)).getProgress());
        File apk = new File(Environment.getExternalStorageDirectory(), "ExampleAppStore/VersionUpdate/"
                + activity.getString(R.string.app_name) + ".apk");
        assertFalse(apk.exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void feedbackRefusesAnEmptyTextAndSendsOneWithAContact() throws Exception {
        FeedbackActivity_ activity = Robolectric.buildActivity(FeedbackActivity_.class).setup().get();
        activity.findViewById(R.id.settings_submit_button).performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.content_view)).setText("下载速度很快");
        ((EditText) activity.findViewById(R.id.contact_view)).setText("13800000001");
        activity.findViewById(R.id.settings_submit_button).performClick();
        // With text and a contact filled in, submission goes to the backend and the activity
        // finishes after it answers; the toast is checked only then.
        waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheIconAndTheVersionsUpdateTime() throws Exception {
        AboutUsActivity_ activity = Robolectric.buildActivity(AboutUsActivity_.class).setup().get();
        TextView info = (TextView) activity.findViewById(R.id.update_time_view);
        // The text fills in asynchronously, so the test waits for any text before comparing the
        // two-line version and update-time string.
        waitFor(() -> info.getText().length() > 0);
        assertEquals("版本 1.0\n更新时间 2024-03-01", info.getText().toString());
        // Pins the generated resource value, then checks that the icon view's drawable was created
        // from that same resource.
        assertEquals(2130837804, R.drawable.settings_store_icon);
        assertEquals(R.drawable.settings_store_icon,
                shadowOf(((ImageView) activity.findViewById(R.id.app_icon_view)).getDrawable()).getCreatedFromResId());
    }
}
