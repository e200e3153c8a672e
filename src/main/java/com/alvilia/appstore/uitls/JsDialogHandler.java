package com.alvilia.appstore.uitls;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

/**
 * Shows the page's JavaScript alert, confirm and prompt as dialogs and answers the JsResult from
 * the button pressed; cancelling a dialog cancels the result.
 */
public class JsDialogHandler extends WebChromeClient {

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        new AlertDialog.Builder(view.getContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, JsResultOkListener.create(result))
                .setOnCancelListener(JsResultCancelListener.create(result))
                .setOnKeyListener(JsDialogKeyListener.getInstance())
                .show();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        new AlertDialog.Builder(view.getContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, JsResultOkListener.create(result))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> cancelJsResult(result, dialog))
                .setOnCancelListener(JsResultCancelListener.create(result))
                .setOnKeyListener(JsDialogKeyListener.getInstance())
                .show();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        EditText input = new EditText(view.getContext());
        input.setSingleLine();
        input.setText(defaultValue);
        new AlertDialog.Builder(view.getContext())
                .setMessage(message)
                .setView(input)
                .setPositiveButton(android.R.string.ok, JsPromptOkListener.create(result, input))
                .setNegativeButton(android.R.string.cancel, JsPromptCancelListener.create(result))
                .setOnCancelListener(dialog -> result.cancel())
                .setOnKeyListener(JsPromptKeyListener.getInstance())
                .show();
        return true;
    }

    static void confirmJsResult(JsResult result, DialogInterface dialog, int which) {
        result.confirm();
        dialog.dismiss();
    }

    static void cancelJsResult(JsResult result, DialogInterface dialog) {
        result.cancel();
        dialog.dismiss();
    }

    static void confirmJsPrompt(JsPromptResult result, EditText input, DialogInterface dialog, int which) {
        result.confirm(input.getText().toString());
        dialog.dismiss();
    }

    static void cancelJsPrompt(JsPromptResult result, DialogInterface dialog, int which) {
        result.cancel();
        dialog.dismiss();
    }

    /**
     * The search key is swallowed so it cannot leave a dialog without an answer; back cancels.
     */
    static boolean onJsResultDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }

    static boolean onJsPromptDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
