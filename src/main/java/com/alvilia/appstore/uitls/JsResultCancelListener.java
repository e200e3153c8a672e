/*
 * Cancel listener that passes its stored JsResult and the dialog to JsDialogHandler.cancelJsResult
 * when the dialog is cancelled. create makes a new one for each result.
 */
package com.alvilia.appstore.uitls;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsResultCancelListener implements DialogInterface.OnCancelListener {
  private final JsResult result;

  private JsResultCancelListener(final JsResult result) {
    this.result = result;
  }

  public static DialogInterface.OnCancelListener create(final JsResult result) {
    return new JsResultCancelListener(result);
  }

  @Override public void onCancel(DialogInterface dialog) {
    JsDialogHandler.cancelJsResult(result, dialog);
  }
}
