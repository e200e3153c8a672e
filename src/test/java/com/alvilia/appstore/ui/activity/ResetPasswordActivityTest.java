/*
 * Drives the forgotten-password flow against a backend started before each test. The first screen
 * requests an SMS code, and the test reads that code back from the server and submits it. The test
 * then follows the intent that screen started into the reset screen and sets a new password. A
 * final login with that password shows the backend stored it.
 */
package com.alvilia.appstore.ui.activity;

import static com.alvilia.appstore.ui.activity.AccountsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alvilia.appstore.MainApplication;
import com.alvilia.appstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Forgotten password: FindPwdActivity_ (phone and SMS code) then ResetPwdActivity_. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ResetPasswordActivityTest {
    private static final String TEL = "13800000003";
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
    public void smsCodeThenNewPasswordLetsTheUserLogIn() throws Exception {
        FindPwdActivity_ find = open(FindPwdActivity_.class, new Intent());
        type(find, R.id.account_view, TEL);
        find.findViewById(R.id.obtain_button).performClick();
        // The code reaches the server asynchronously after the click, so the test polls until the
        // server holds one for this number instead of reading it at once.
        waitFor(() -> server.smsCode(TEL) != null);
        ((EditText) find.findViewById(R.id.code_edit_text)).setText(server.smsCode(TEL));
        find.findViewById(R.id.next_step_button).performClick();
        waitFor(find::isFinishing);

        // getNextStartedActivity only records the intent, so the reset activity is built by hand
        // from it, carrying whatever extras the first screen attached.
        Intent next = shadowOf(find).getNextStartedActivity();
        assertEquals(ResetPwdActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(TEL, next.getStringExtra("UserName"));
        ResetPwdActivity_ reset = open(ResetPwdActivity_.class, next);
        type(reset, R.id.password_view, "newpass1");
        reset.findViewById(R.id.confirm_button).performClick();
        waitFor(reset::isFinishing);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());

        assertFalse(login(TEL, "newpass1").isEmpty());
    }
}
