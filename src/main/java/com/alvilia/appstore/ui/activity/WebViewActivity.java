/*
 * Hosts a JavaScript-enabled WebView that loads the URL held in page's label. It shows load
 * progress in a bar and the page title in the title view, and the back key walks web history
 * before leaving. Pages reach the app through the "app_bridge" object. Its getUserInfo returns the
 * stored login token and profile as JSON only while the current page's origin matches the label
 * URL. With no user logged in, it opens the login screen instead, and onLoginResult reloads the
 * page once login succeeds. currentUrl, set on every page start, is the state the bridge checks.
 */
package com.alvilia.appstore.ui.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alvilia.android.architecture.domain.BaseRecord;
import com.alvilia.android.architecture.domain.params.UserInfo;
import com.alvilia.androidtools.encoding.FormatUtils;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.androidtools.helper.AppLogger;
import com.alvilia.appstore.R;
import com.alvilia.appstore.navigation.ActivityNavigator;
import com.alvilia.appstore.navigation.NavigatorFactory;
import com.alvilia.appstore.uitls.AlipayWebViewClient;
import com.alvilia.appstore.uitls.HtmlUtils;
import com.alvilia.appstore.uitls.JsDialogHandler;
import com.google.gson.Gson;

public class WebViewActivity extends BaseActivity {

    /**
     * 原生支持 JavaScript 的 WebView
     */
    WebView webView;

    /**
     * WebView 加载页面进度指示条
     */
    ProgressBar progressBar;

    /**
     * Its label is used as the URL to load and as the origin that the bridge trusts.
     */
    BaseRecord page;

    AlipayWebViewClient webClient;

    /**
     * Volatile because it is written on page start and read by bridge methods, which the WebView
     * calls on its own background thread.
     */
    private volatile String currentUrl;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // 开启 DOM storage 支持。
        webSettings.setDomStorageEnabled(true);
        // 开启 JavaScript 支持。
        webSettings.setJavaScriptEnabled(true);
        // 开启地理位置支持。
        webSettings.setGeolocationEnabled(true);
        // 允许加载本地文件 html file://... 前缀
        webSettings.setAllowFileAccess(true);
        // 缓存设置：不使用缓存，每次都从网络加载
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webClient = new AlipayWebViewClient();
        webClient.setPageListener(new AlipayWebViewClient.PageLoadListener() {

            @Override
            public void onPageFinished2(WebView view, String url) {
                // Pages without a title keep whatever title was shown before.
                if (view.getTitle() != null && !view.getTitle().isEmpty()) {
                    titleTextView.setText(view.getTitle());
                }
            }

            @Override
            public void onPageStarted2(WebView view, String url, Bitmap favicon) {
                currentUrl = url;
            }
        });
        webView.setWebViewClient(webClient);

        JsDialogHandler client = new JsDialogHandler() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    // At 100 the bar is hidden as GONE. Only a bar that is INVISIBLE is switched
                    // back to VISIBLE, so a GONE bar keeps that state while its progress value
                    // still updates.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        if (View.INVISIBLE == progressBar.getVisibility()) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        progressBar.setProgress(newProgress);
                    }
                }
            }
        };
		/* 设置 WebChromeClient 类 */
        webView.setWebChromeClient(client);

        Object androidJS = new Object() {
            @JavascriptInterface
            public String getUserInfo() {

                // The origin check runs on every call. A page reached by navigating away from the
                // start URL gets null, not the token.
                if (!isTrustedPage(currentUrl)) {
                    return null;
                }
                String user = getUserInfoJson();

                // 用户信息含登录凭证，日志中不输出其内容
                AppLogger.log("Mira", "--------- Web --------- [" + (user == null ? "null" : "<user info>") + "]");

                return user;
            }

            @JavascriptInterface
            public void doCopy(String content) {
                copyText(content);
            }

            @JavascriptInterface
            public void switchToLogin(String message) {
            }
        };

        // Pages call these methods as window.app_bridge; only methods marked @JavascriptInterface
        // are exposed.
        webView.addJavascriptInterface(androidJS, "app_bridge");
    }

    private boolean isTrustedPage(String url) {
        if (url == null || page == null || FormatUtils.isEmpty(page.getLabel())) {
            return false;
        }
        Uri current = Uri.parse(url);
        Uri trusted = Uri.parse(page.getLabel());
        return String.valueOf(current.getScheme()).equalsIgnoreCase(trusted.getScheme())
                && String.valueOf(current.getHost()).equalsIgnoreCase(trusted.getHost())
                && current.getPort() == trusted.getPort();
    }

    /**
     * Returns null both when logged out and when nothing is built. When logged out, it also opens
     * LoginActivity_ for a result with request code 4384.
     */
    private String getUserInfoJson() {
        String user = null;
        UserInfo userInfo = new UserInfo();
        if (AppHelper.getInstance().isLoggedIn(contextRef.get())) {
            PreferenceStore p = PreferenceStore.getInstance(contextRef.get());
            userInfo.setAccessToken(p.getString("auth_token"));
            userInfo.setUserId(p.getString("user_id_key"));
            userInfo.setUsername(p.getString("user_name_key"));
            userInfo.setNickname(p.getString("user_nickname_key"));
            userInfo.setGender(p.getString("user_gender_key"));
            userInfo.setHeadPortrait(p.getString("user_portrait_key"));
            user = new Gson().toJson(userInfo);
        } else {
            ((ActivityNavigator) NavigatorFactory.getInstance().get()).startActivityForResult2
                    (contextRef.get(), 4384, LoginActivity_.class);
        }
        return user;
    }

    /**
     * Only RESULT_OK reloads the original label URL, so the page can ask for user info again after
     * login.
     */
    public void onLoginResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            if (page != null && !FormatUtils.isEmpty(page.getLabel())) {
                webView.loadUrl(page.getLabel());
            }
        }
    }

    /**
     * Returns false without a toast if the clipboard call throws. Above API 11 it uses
     * android.content.ClipboardManager, and otherwise the older android.text one.
     */
    public boolean copyText(String copyText) {
        try {
            if (Build.VERSION.SDK_INT > 11) {
                ClipboardManager cmb = (ClipboardManager) contextRef.get().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(copyText);
            } else {
                android.text.ClipboardManager cmb = (android.text.ClipboardManager) contextRef.get().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(copyText);
            }
        } catch (Exception e) {
            return false;
        }
        // The toast message is the copy string resource formatted with the copied text and
        // rendered as HTML.
        Toast.makeText(contextRef.get(), HtmlUtils.fromHtml(getString(R
                .string.string_copy_system_text, copyText)), Toast.LENGTH_SHORT).show();
        return true;
    }

    @Override
    protected void initContent() {
        // With no page, the WebView is left unconfigured and empty.
        if (page != null) {
            initWebView();
            // Loading an empty document first clears anything left in the WebView before the real
            // URL starts.
            webView.loadData("", "text/html", null);
            webView.loadUrl(page.getLabel());
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through the WebView's history first. The activity closes only when there is
        // no page to return to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The View parameter and public access fit a click handler bound by name; it simply closes the
     * screen.
     */
    public void tool_bar_right_button(View v) {
        finish();
    }
}
