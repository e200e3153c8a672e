/*
 * Click handler that holds a WebView and, on any button press, calls
 * AlipayWebViewClient.openAlipayDownload, which starts a view intent from that WebView's context.
 */
package com.alvilia.appstore.uitls;

import android.content.DialogInterface;
import android.webkit.WebView;

final class AlipayDownloadListener implements DialogInterface.OnClickListener {
  private final WebView view;

  private AlipayDownloadListener(final WebView view) {
    this.view = view;
  }

  public static DialogInterface.OnClickListener create(final WebView view) {
    return new AlipayDownloadListener(view);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    AlipayWebViewClient.openAlipayDownload(view, dialog, which);
  }
}
