/*
 * Registers new accounts on both register screens against a fresh BackendServer per test. fillForm
 * types the phone and taps the obtain button inside security_code_view. It then polls
 * server.smsCode until the backend has issued a code for that phone, and types that code and the
 * password. Successful runs finish with result code 1000 and store an auth token, and fetchUser
 * reads the account back to check its phone and gender. Failing runs check the toasts for a short
 * password, a wrong SMS code and a phone already in use.
 */
package com.alvilia.appstore.ui.activity;

import static com.alvilia.appstore.ui.activity.AccountsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/**
 * Both register screens: FixRegisterActivity_ (gender first, then RegisterFragment) and
 * RegisterActivity_ (one form).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class RegisterActivityTest {
    /**
     * Unlike 13800000001, which the backend already has, this number is free to register in each
     * test.
     */
    private static final String TEL = "13900000009";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = startBackend();
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    /** Asks for the SMS code and types it; the form's views are looked up in root. */
    private void fillForm(Activity root, String tel, String password) throws InterruptedException {
        type(root, R.id.register_account_view, tel);
        // The obtain button is looked up inside security_code_view so the code request goes out
        // for that field.
        root.findViewById(R.id.security_code_view).findViewById(R.id.obtain_button).performClick();
        // The code is issued after the click returns, so the test waits until the server holds one
        // for tel.
        waitFor(() -> server.smsCode(tel) != null);
        ((EditText) root.findViewById(R.id.security_code_view).findViewById(R.id.code_edit_text)).setText(server.smsCode(tel));
        type(root, R.id.register_password_view, password);
    }

    /** Male chosen, then phone, SMS code and password: the new account is stored as male. */
    @Test
    public void registerWithGenderThenForm() throws Exception {
        FixRegisterActivity_ activity = open(FixRegisterActivity_.class, new Intent());
        // Female is tapped before male, so the later choice wins; the stored "M" proves it.
        activity.findViewById(R.id.id_image_view_female).performClick();
        activity.findViewById(R.id.id_image_view_male).performClick();
        activity.findViewById(R.id.login_button).performClick();
        // register_account_view exists only once the form has replaced the gender step after the
        // button tap.
        waitFor(() -> activity.findViewById(R.id.register_account_view) != null);

        fillForm(activity, TEL, "abc123");
        activity.findViewById(R.id.register_button).performClick();
        waitFor(activity::isFinishing);

        assertEquals(1000, shadowOf(activity).getResultCode());
        String token = prefs().getString("auth_token");
        assertEquals("M", fetchUser(activity, token).getGender());
        assertEquals(TEL, fetchUser(activity, token).getUsername());
    }

    @Test
    public void wrongSmsCodeOrBadPasswordShowTheirMessages() throws Exception {
        FixRegisterActivity_ activity = open(FixRegisterActivity_.class, new Intent());
        activity.findViewById(R.id.login_button).performClick();
        waitFor(() -> activity.findViewById(R.id.register_account_view) != null);
        fillForm(activity, TEL, "ab");
        activity.findViewById(R.id.register_button).performClick();
        // The two-letter password is rejected before any request, so the toast is there at once.
        assertEquals(activity.getString(R.string.password_format_error_toast), ShadowToast.getTextOfLatestToast());

        type(activity, R.id.register_password_view, "abc123");
        ((EditText) activity.findViewById(R.id.code_edit_text)).setText("000000".equals(server.smsCode(TEL)) ? "111111" : "000000");
        activity.findViewById(R.id.register_button).performClick();
        waitFor(() -> "验证码错误或已失效".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A wrong code keeps the screen open and stores no token.
        assertFalse(activity.isFinishing());
        assertTrue(prefs().getString("auth_token").isEmpty());
    }

    @Test
    public void phoneAlreadyRegisteredGetsNoSmsCode() throws Exception {
        FixRegisterActivity_ activity = open(FixRegisterActivity_.class, new Intent());
        activity.findViewById(R.id.login_button).performClick();
        waitFor(() -> activity.findViewById(R.id.register_account_view) != null);
        type(activity, R.id.register_account_view, "13800000001");
        activity.findViewById(R.id.obtain_button).performClick();
        waitFor(() -> "该手机号已注册".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // No code was issued for the already registered phone.
        assertEquals(null, server.smsCode("13800000001"));
    }

    @Test
    public void registerOnTheSingleForm() throws Exception {
        // The single form has no gender step, so fillForm runs as soon as the activity opens.
        RegisterActivity_ activity = open(RegisterActivity_.class, new Intent());
        fillForm(activity, TEL, "abc123");
        activity.findViewById(R.id.register_button).performClick();
        waitFor(activity::isFinishing);

        assertEquals(1000, shadowOf(activity).getResultCode());
        assertEquals(TEL, fetchUser(activity, prefs().getString("auth_token")).getUsername());
    }
}
