/*
 * Logs in through QBaoLoginActivity_ against a fresh BackendServer and checks what follows the
 * login. Instead of finishing, the screen starts SexSelectActivity_ for a result and passes the
 * stored auth token in the "token" extra. The test waits on peekNextStartedActivityForResult,
 * which leaves the intent in place, then takes it with getNextStartedActivityForResult. It also
 * checks the third_part_account_login flag and, through fetchUser, that the new account's nickname
 * starts with "钱宝用户".
 */
package com.alvilia.appstore.ui.activity;

import static com.alvilia.appstore.ui.activity.AccountsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alvilia.appstore.MainApplication;
import com.alvilia.appstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class QBaoLoginActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = startBackend();
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    /** A new QBao account has no gender yet, so the gender prompt follows the login. */
    @Test
    public void qbaoLoginStoresTheTokenAndAsksForTheGender() throws Exception {
        QBaoLoginActivity_ activity = open(QBaoLoginActivity_.class, new Intent());
        type(activity, R.id.login_account_view, "qbao-user");
        type(activity, R.id.login_password_view, "qbao-secret");
        activity.findViewById(R.id.login_button).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SexSelectActivity_.class.getName(), next.getComponent().getClassName());
        String token = prefs().getString("auth_token");
        assertFalse(token.isEmpty());
        // The gender screen gets the same token that was saved to preferences.
        assertEquals(token, next.getStringExtra("token"));
        assertTrue(prefs().getBoolean("third_part_account_login"));
        assertTrue(fetchUser(activity, token).getNickname().startsWith("钱宝用户"));
    }
}
