/*
 * Shows a toast from a string resource id or from text. The shorter overloads fill in
 * Toast.LENGTH_SHORT and no centering, and only the resource-id form can center the toast.
 */
package com.alvilia.androidtools.helper;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, int stringId) {
        showToast(context, stringId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int stringId, int duration) {
        showToast(context, stringId, duration, false);
    }

    public static void showToast(Context context, int stringId, int duration, boolean showInCenter) {
        Toast toast = Toast.makeText(context, stringId, duration);
        if (showInCenter) {
            // Gravity.CENTER with zero offsets puts the toast in the middle of the screen instead
            // of its default position.
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    public static void showToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String message, int duration) {
        Toast toast = Toast.makeText(context, message, duration);
        toast.show();
    }

}
