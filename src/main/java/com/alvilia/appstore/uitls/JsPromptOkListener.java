/*
 * Click listener made by create for each prompt, holding the JsPromptResult and the EditText it
 * was built with. A click passes both, together with the dialog and the button id, to
 * JsDialogHandler.confirmJsPrompt.
 */
package com.alvilia.appstore.uitls;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

final class JsPromptOkListener implements DialogInterface.OnClickListener {
  private final JsPromptResult result;
  private final EditText input;

  private JsPromptOkListener(final JsPromptResult result, final EditText input) {
    this.result = result;
    this.input = input;
  }

  public static DialogInterface.OnClickListener create(final JsPromptResult result, final EditText input) {
    return new JsPromptOkListener(result, input);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    JsDialogHandler.confirmJsPrompt(result, input, dialog, which);
  }
}
