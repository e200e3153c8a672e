/*
 * Drives LoginActivity_ under Robolectric against a BackendServer that setUp starts and tearDown
 * stops, so each test talks to a fresh backend. Each test types into the account and password
 * views through the shared type helper and clicks the login button. It then polls with waitFor
 * until the activity finishes or an expected toast appears, and checks the result code, the stored
 * preferences and the latest toast. The wrong-password test reads the activity's captchaToken
 * field and asks the server for the matching digits to pass the captcha step.
 */
package com.alvilia.appstore.ui.activity;

import static com.alvilia.appstore.ui.activity.AccountsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class LoginActivityTest {
    /**
     * Set in setUp and handed to stopBackend in tearDown.
     */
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
    public void loginStoresTokenAndUserThenCloses() throws Exception {
        LoginActivity_ activity = open(LoginActivity_.class, new Intent());
        type(activity, R.id.login_account_view, "13800000002");
        type(activity, R.id.login_password_view, "123456");
        activity.findViewById(R.id.login_button).performClick();
        // The login answer arrives after performClick returns, so the test waits for the screen to
        // close itself before checking what it stored.
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Only non-emptiness is checked, because the backend chooses the token's value.
        assertFalse(prefs().getString("auth_token").isEmpty());
        // Nickname and gender are the backend's record for account 13800000002, saved under these
        // preference keys.
        assertEquals("小鱼", prefs().getString("user_nickname_key"));
        assertEquals("F", prefs().getString("user_gender_key"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterAWrongPasswordTheCaptchaIsAskedAndThenAccepted() throws Exception {
        LoginActivity_ activity = open(LoginActivity_.class, new Intent());
        type(activity, R.id.login_account_view, "13800000001");
        type(activity, R.id.login_password_view, "654321");
        activity.findViewById(R.id.login_button).performClick();
        // String.valueOf turns the toast's CharSequence into a String, so equals can match it;
        // before any toast it yields "null", which does not match.
        waitFor(() -> "密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        View captchaView = activity.findViewById(R.id.verification_code_view);
        assertEquals(View.VISIBLE, captchaView.getVisibility());

        // Without the captcha the screen asks for it and sends nothing.
        type(activity, R.id.login_password_view, "123456");
        // The empty-captcha check runs before any request and shows its toast at once, so this
        // assertion needs no wait.
        activity.findViewById(R.id.login_button).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // captchaToken is read by reflection; waiting until it is non-null makes sure the captcha
        // was issued before the server is asked which digits belong to it.
        waitFor(() -> ReflectionHelpers.getField(activity, "captchaToken") != null);
        String digits = server.captcha(ReflectionHelpers.getField(activity, "captchaToken"));
        ((EditText) captchaView.findViewById(R.id.code_edit_text)).setText(digits);
        activity.findViewById(R.id.login_button).performClick();
        waitFor(activity::isFinishing);
        assertFalse(prefs().getString("auth_token").isEmpty());
    }

    @Test
    public void emptyOrMalformedFieldsShowTheirMessages() {
        LoginActivity_ activity = open(LoginActivity_.class, new Intent());
        // With both fields empty the account check wins and shows its toast; once the account is
        // filled, the password check's toast follows.
        activity.findViewById(R.id.login_button).performClick();
        assertEquals(activity.getString(R.string.account_format_error_toast), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.login_account_view, "13800000001");
        activity.findViewById(R.id.login_button).performClick();
        assertEquals(activity.getString(R.string.input_password_toast), ShadowToast.getTextOfLatestToast());
        // Neither click passed validation, so no token was stored.
        assertTrue(prefs().getString("auth_token").isEmpty());
    }
}
