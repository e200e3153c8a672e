/*
 * Opens the user agreement and registration agreement screens through AccountsTestSupport.open.
 * The test checks the user screen's title, then the URL each screen's WebView last loaded. It
 * finally reads the bundled asset itself to confirm it holds the expected agreement heading text.
 */
package com.alvilia.appstore.ui.activity;

import static com.alvilia.appstore.ui.activity.AccountsTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvilia.appstore.MainApplication;
import com.alvilia.appstore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.util.Scanner;

/** The user agreement and the registration agreement both show assets/register_protocol.html. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class AgreementActivityTest {

    @Test
    public void bothAgreementScreensShowTheBundledPage() throws Exception {
        // open idles the main looper after setup, so both pages' loads have already been issued.
        UserProtocolActivity_ user = open(UserProtocolActivity_.class, new Intent());
        RegisterProtocolActivity_ register = open(RegisterProtocolActivity_.class, new Intent());

        assertEquals("用户协议", ((TextView) user.findViewById(R.id.id_text_title)).getText().toString());
        // The same WebView id is looked up in both screens, so one loop covers both layouts.
        for (BaseActivity activity : new BaseActivity[] {user, register}) {
            WebView webView = (WebView) activity.findViewById(R.id.protocol_web_view);
            // Robolectric's WebView records the URL passed to loadUrl without fetching it, so only
            // the address is compared.
            assertEquals("file:///android_asset/register_protocol.html", shadowOf(webView).getLastLoadedUrl());
        }
        try (InputStream page = user.getAssets().open("register_protocol.html")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one string.
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("星桥账号注册协议"));
        }
    }
}
