/*
 * One shared, stateless key listener that passes each key event on a dialog to
 * JsDialogHandler.onJsPromptDialogKey and returns that result as whether the key was handled.
 */
package com.alvilia.appstore.uitls;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class JsPromptKeyListener implements DialogInterface.OnKeyListener {
  private static final JsPromptKeyListener instance = new JsPromptKeyListener();

  private JsPromptKeyListener() {
  }

  public static DialogInterface.OnKeyListener getInstance() {
    return instance;
  }

  @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    return JsDialogHandler.onJsPromptDialogKey(dialog, keyCode, event);
  }
}
