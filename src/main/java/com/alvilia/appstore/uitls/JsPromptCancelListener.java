/*
 * Click listener that holds one JsPromptResult. When its button is pressed it passes that result,
 * the dialog and the button id to JsDialogHandler.cancelJsPrompt, and create makes a new instance
 * for each result.
 */
package com.alvilia.appstore.uitls;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

final class JsPromptCancelListener implements DialogInterface.OnClickListener {
  private final JsPromptResult result;

  private JsPromptCancelListener(final JsPromptResult result) {
    this.result = result;
  }

  public static DialogInterface.OnClickListener create(final JsPromptResult result) {
    return new JsPromptCancelListener(result);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    JsDialogHandler.cancelJsPrompt(result, dialog, which);
  }

}
