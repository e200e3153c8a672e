package com.alvilia.appstore.ui.view;

import android.os.Build;
import android.view.View;

/**
 * Runs the runnable on the next animation frame, or after about one frame (16 ms) before API 16.
 */
class ViewPostCompat {
    /**
     * Below API 16, 16 ms approximates one frame at 60 frames per second (1000 / 60 ≈ 16.7 ms).
     */
    public static void postOnNextFrame(View v , Runnable r){
        if( Build.VERSION.SDK_INT >= 16 ){
            AnimationCompat.postOnAnimation(v, r);
        }
        else {
            v.postDelayed(r, 16);
        }
    }
}
