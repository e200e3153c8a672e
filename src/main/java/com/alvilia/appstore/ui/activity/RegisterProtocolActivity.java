/*
 * Shows the registration agreement. initContent sets the title and loads an HTML page bundled in
 * the app's assets into the WebView. onStart and onStop report page start and end to TCAgent under
 * the class's simple name.
 */
package com.alvilia.appstore.ui.activity;

import android.webkit.WebView;
import android.widget.TextView;

import com.alvilia.appstore.R;
import com.tendcloud.tenddata.TCAgent;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 注册协议界面
 */

@EActivity(R.layout.activity_register_protocol)
public class RegisterProtocolActivity extends BaseActivity {

    @ViewById(R.id.title_bar)
    TextView titleView;

    @ViewById(R.id.webView)
    WebView webView;

    @Override
    protected void initContent() {
        titleView.setText("星桥账号注册协议");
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
