/*
 * WebView client that passes page start and finish events to an optional listener and takes over
 * every URL load. URLs that match a fixed prefix list go to an external app through a view intent
 * while interception is on. If starting that app fails, a dialog offers an install button wired to
 * AlipayDownloadListener. Other http and https URLs are loaded again in the same WebView.
 */
package com.alvilia.appstore.uitls;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AlipayWebViewClient extends WebViewClient {


  public interface PageLoadListener {

    void onPageFinished2(WebView view, String url);

    void onPageStarted2(WebView view, String url, Bitmap favicon);
  }


  /**
   * Each prefix is matched with startsWith, so the bare last prefix also matches any URL that
   * starts with the longer scheme before it.
   */
  private String[] alipayPrefixes = new String[]{
      "https://mapi.alipay.com", "http://mapi.alipay.com", "alipays:", "alipay"
  };

  private PageLoadListener pageListener;
  /**
   * Nothing here changes it. When false, matching URLs fall through to the http check below.
   */
  private boolean interceptAlipay = true;

  public void setPageListener(PageLoadListener pageListener) {
    this.pageListener = pageListener;
  }

  /**
   * The dialog and button id are ignored. The fixed URL is always opened with the WebView's
   * context.
   */
  static void openAlipayDownload(final WebView view, DialogInterface dialog, int which) {
    String url = "https://d.alipay.com";
    Uri uri = Uri.parse(url);
    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
  }

  @Override public void onPageFinished(WebView view, String url) {
    if (pageListener != null) {
      pageListener.onPageFinished2(view, url);
    }

  }

  @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {

    if (pageListener != null) {
      pageListener.onPageStarted2(view, url, favicon);
    }
  }


  /**
   * Always returns true, so the WebView never loads a URL on its own. Each load either goes to an
   * intent or is issued again with loadUrl. A URL that matches no prefix and doesn't start with
   * http is dropped.
   */
  @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {

    boolean toStartAlipay = false;
    if (alipayPrefixes.length != 0) {
      for (String alipayPrefix : alipayPrefixes) {
        if (url.startsWith(alipayPrefix)) {
          toStartAlipay = true;
          break;
        }
      }
    }

    if (toStartAlipay && interceptAlipay) {
      try {
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
      } catch (Exception ex) {

        // Any exception from startActivity, such as no app handling the URI, brings up this
        // install prompt instead.
        new android.support.v7.app.AlertDialog.Builder(view.getContext())
            .setMessage("未检测到支付宝客户端，请安装后重试。")
            .setPositiveButton("立即安装", AlipayDownloadListener.create(view))
            .setNegativeButton("取消", null)
            .show();

      }
      //说明装了alipay
    } else {
      if (url.startsWith("http") || url.startsWith("https")) {
        view.loadUrl(url);
      }
    }

    return true;
  }
}
