/*
 * Opens ManageActivity_ against a fresh BackendServer per test and checks how the "me" page
 * follows changes made outside it. Login goes through the shared login helper and logout through
 * an "action_user_logout" broadcast on the application. The test waits for the header's nickname
 * and login button to change each time. An app added to the shadow package manager before the page
 * opens is compared with the store's catalogue to give the update count. Shortcut clicks are
 * checked through the next intent the activity started.
 */
package com.alvilia.appstore.ui.activity;

import static com.alvilia.appstore.ui.activity.AccountsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.alvilia.appstore.MainApplication;
import com.alvilia.appstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The "me" page: user header, log in and out through the account broadcasts, shortcuts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ManageActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = startBackend();
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    @Test
    public void headerFollowsLoginAndLogout() throws Exception {
        ManageActivity_ activity = open(ManageActivity_.class, new Intent());
        TextView nickname = (TextView) activity.findViewById(R.id.id_text_view_manage_user_name);
        View loginButton = activity.findViewById(R.id.login_btn);
        // With no user logged in, the login button is shown once the page has set up its header.
        waitFor(() -> loginButton.getVisibility() == View.VISIBLE);
        loginButton.performClick();
        // The login button opens LoginActivity_.
        assertEquals(LoginActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        login("13800000002", "123456");   // the login screen broadcasts "action_user_login"
        // The page picks up the login and shows the backend's nickname for that account, and hides
        // the login button.
        waitFor(() -> "小鱼".equals(nickname.getText().toString()));
        assertEquals(View.GONE, loginButton.getVisibility());
        // Once a user is logged in, the avatar opens the user info screen.
        activity.findViewById(R.id.id_image_view_manager_user_pic).performClick();
        assertEquals(UserInfoActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Logout is sent as a broadcast on the application. The page then clears the nickname to
        // "" and shows the login button again, and the stored token is empty.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("action_user_logout"));
        waitFor(() -> loginButton.getVisibility() == View.VISIBLE);
        assertEquals("", nickname.getText().toString());
        assertTrue(prefs().getString("auth_token").isEmpty());
    }

    /** An installed app older than the store's copy is counted as an update. */
    @Test
    public void updateCountShowsAppsWithNewerVersions() throws Exception {
        // A minimal PackageInfo at versionName 1.0.0 is installed before the page opens, so the
        // page finds it when it first checks for updates.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.starquest";
        info.versionName = "1.0.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);

        ManageActivity_ activity = open(ManageActivity_.class, new Intent());
        TextView count = (TextView) activity.findViewById(R.id.id_text_view_update_item_number);
        waitFor(() -> count.getVisibility() == View.VISIBLE);
        // Exactly this one app is counted.
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        ManageActivity_ activity = open(ManageActivity_.class, new Intent());
        // Each click's intent is taken off the shadow at once, so each assertion sees only the
        // screen its own shortcut started.
        activity.findViewById(R.id.id_text_view_manage_tab_settings).performClick();
        assertEquals(SettingActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.id_text_view_manage_tab_download).performClick();
        assertEquals(DownLoadManageActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.id_include_manage_update_item).performClick();
        assertEquals(GameUpdateActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
