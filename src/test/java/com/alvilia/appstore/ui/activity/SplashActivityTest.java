/*
 * Runs the launcher activity against a backend started for each test. With the store open it
 * counts down and starts the main screen, and with maintenance set it shows a dialog and stays
 * open. The computation scheduler is redirected to the main thread, so the countdown advances only
 * when the test idles the main looper. tickUntilDone advances it one second at a time while giving
 * the backend's answer real time to arrive. tearDown undoes the hook and the static server URL.
 */
package com.alvilia.appstore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.alvilia.android.architecture.data.net.ApiClient;
import com.alvilia.appstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendServer;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;

/**
 * The start as Android runs it: the launcher activity asks the backend whether the store is
 * open, counts down and opens the main screen, or shows the maintenance dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        ApiClient.serverUrl = server.url();
        // The countdown's interval follows the main looper's clock.
        RxJavaHooks.setOnComputationScheduler(scheduler -> AndroidSchedulers.mainThread());
        Application application = RuntimeEnvironment.getApplication();
        // The phone-state permission is granted up front so the launch does not wait on a
        // permission request.
        shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        // The hook is reset first, so a failing server stop cannot leave it in place for later
        // tests.
        RxJavaHooks.reset();
        ApiClient.serverUrl = null;
        server.stop();
    }

    /**
     * Ticks the countdown one second at a time, giving the backend's answer time to arrive,
     * until the splash has either started an activity or shown a dialog.
     */
    private Intent tickUntilDone() throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 60; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent started = shadowOf(application).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            if (ShadowDialog.getLatestDialog() != null) {
                return null;
            }
        }
        return null;
    }

    @Test
    public void launchReachesTheMainScreenWithItsTabs() throws Exception {
        RxWelcomeActivity_ splash = Robolectric.buildActivity(RxWelcomeActivity_.class).setup().get();

        Intent started = tickUntilDone();

        assertNotNull("the splash opened no screen", started);
        assertEquals(RxSimpleMainActivity_.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        RxSimpleMainActivity_ main = Robolectric.buildActivity(RxSimpleMainActivity_.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.tabLayout;
        // Seven tabs are expected once the looper is idle, and the first and sixth tab texts are
        // compared.
        assertEquals(7, tabs.getTabCount());
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("消息", tabs.getTabAt(5).getText().toString());
    }

    @Test
    public void maintenanceShowsTheDialogInsteadOfTheMainScreen() throws Exception {
        // With maintenance set to 1, the backend's answer leads the splash to a dialog instead of
        // a started activity.
        server.setMaintenance(1);
        RxWelcomeActivity_ splash = Robolectric.buildActivity(RxWelcomeActivity_.class).setup().get();

        Intent started = tickUntilDone();

        assertEquals(null, started);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView text = (TextView) dialog.findViewById(R.id.id_text_maintain);
        assertEquals("系统维护中，请稍后再试~", text.getText().toString());
        // The splash stays open behind the maintenance dialog.
        assertTrue(!splash.isFinishing());
    }
}
