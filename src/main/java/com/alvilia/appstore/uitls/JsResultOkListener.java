/*
 * Click listener that holds one JsResult. A button press passes that result, the dialog and the
 * button id to JsDialogHandler.confirmJsResult, and create makes a new one for each result.
 */
package com.alvilia.appstore.uitls;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsResultOkListener implements DialogInterface.OnClickListener {
  private final JsResult result;

  private JsResultOkListener(final JsResult result) {
    this.result = result;
  }

  public static DialogInterface.OnClickListener create(final JsResult result) {
    return new JsResultOkListener(result);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    JsDialogHandler.confirmJsResult(result, dialog, which);
  }
}
