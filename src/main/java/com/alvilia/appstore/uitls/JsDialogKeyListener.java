/*
 * One shared, stateless key listener that passes each key event on a dialog to
 * JsDialogHandler.onJsResultDialogKey and returns that result as whether the key was handled.
 */
package com.alvilia.appstore.uitls;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class JsDialogKeyListener implements DialogInterface.OnKeyListener {
  private static final JsDialogKeyListener instance = new JsDialogKeyListener();

  private JsDialogKeyListener() {
  }

  public static DialogInterface.OnKeyListener getInstance() {
    return instance;
  }

  @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    return JsDialogHandler.onJsResultDialogKey(dialog, keyCode, event);
  }
}
