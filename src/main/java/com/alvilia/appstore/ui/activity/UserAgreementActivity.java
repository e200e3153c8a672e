/*
 * Shows the user agreement page bundled in the app's assets in a WebView, with a fixed title. It
 * also reports page start and stop to the TalkingData agent.
 */
package com.alvilia.appstore.ui.activity;

import android.webkit.WebView;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;

public class UserAgreementActivity extends BaseActivity {

    TextView titleView;

    WebView webView;

    @Override
    protected void initContent() {
        titleView.setText("用户协议");
        webView.loadUrl("file:///android_asset/register_protocol.html");
    }

    @Override
    protected void onStart() {
        super.onStart();
        TCAgent.onPageStart(this, getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, getClass().getSimpleName());
    }
}
