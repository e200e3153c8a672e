/*
 * Forwards a runnable to View.postOnAnimation so it runs on the next animation frame.
 */
package com.alvilia.appstore.ui.view;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
class AnimationCompat {

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }

}
