/*
 * Scales the frame's measured height by fraction, which a ValueAnimator moves toward 1 or 0. Each
 * animation frame stores the new fraction and posts a DynamicExpandRunnable. performUpdate
 * requests a layout, which re-runs onMeasure with the current fraction.
 */
package com.alvilia.appstore.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose height opens from 0 to its content's height and closes again, animated over
 * setDuration milliseconds. It starts closed.
 */
public class DynamicExpandLayout extends FrameLayout {
    /**
     * Read when an animation starts, so setDuration only affects animations started after the
     * call.
     */
    private int duration = 300;
    private boolean expanded = false;
    /**
     * 0 closed, 1 open; the measured height is the content's height times this.
     */
    private float fraction = 0f;
    private ValueAnimator animator;

    public DynamicExpandLayout(Context context) {
        super(context);
    }

    public DynamicExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    public void setExpanded(boolean expand) {
        expanded = expand;
        // Cancels the running animation, so two animators never write fraction at the same time.
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current fraction, so a reversal midway continues from there; collapsing
        // at 0.4 runs from 0.4 to 0 over the full duration.
        animator = ValueAnimator.ofFloat(fraction, expand ? 1f : 0f);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            post(DynamicExpandRunnable.create(this));
        });
        animator.start();
    }

    void performUpdate() {
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, 200px of content at fraction 0.5 measures 100px; at the starting fraction
        // of 0 the height is 0.
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * fraction));
    }
}
