package com.alvilia.androidtools.view.circles;

/**
 * Called once a morph animation of {@link CircularProgressButton} has ended.
 */
public interface AnimationCallback {

    void onAnimationEnd();
}
