/*
 * Wraps either OverScroller or the older Scroller behind one abstract API, so callers can fling
 * and poll scroll positions without version checks. create picks the implementation from the SDK
 * level, and each method forwards straight to the wrapped scroller. Callers start a fling, then
 * call computeScrollOffset repeatedly and read getCurrX and getCurrY while it returns true.
 */
package com.alvilia.appstore.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * Handles the compatibility of using {@link OverScroller} on API 9+ and using
 * {@link Scroller} on earlier versions.
 */
abstract class ScrollerCompat {
    
    /**
     * Creates an instance of {@link ScrollerCompat} based on the phone's current
     * OS version.
     */
    public static ScrollerCompat create(Context context) {
        // OverScroller arrived in API 9, so older levels get the plain Scroller.
        if (Build.VERSION.SDK_INT < 9) {
            return new LegacyScrollerImpl(context);
        } else {
            return new OverScrollerImpl(context);
        }
    }

    /**
     * overX and overY are the distances a fling may run past the min and max bounds.
     */
    public abstract void fling(int startX, int startY, int velocityX,
                               int velocityY, int minX, int maxX, int minY, int maxY, int overX,
                               int overY);

    /**
     * Passing true stops the scroll where it is.
     */
    public abstract void forceFinished(boolean finished);

    public abstract boolean computeScrollOffset();

    public abstract int getCurrX();

    public abstract int getCurrY();

    /**
     * The TargetApi annotation matches create, which picks this class only on API 9 and up.
     */
    @TargetApi(9)
    private static class OverScrollerImpl extends ScrollerCompat {
        private OverScroller scroller;

        public OverScrollerImpl(Context context) {
            scroller = new OverScroller(context);
        }

        @Override
        public void fling(int startX, int startY, int velocityX,
                          int velocityY, int minX, int maxX, int minY, int maxY, int overX,
                          int overY) {
            scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
        }

        @Override
        public void forceFinished(boolean finished) {
            scroller.forceFinished(finished);
        }

        @Override
        public int getCurrX() {
            return scroller.getCurrX();
        }

        @Override
        public int getCurrY() {
            return scroller.getCurrY();
        }

        @Override
        public boolean computeScrollOffset() {
            return scroller.computeScrollOffset();
        }

    }

    private static class LegacyScrollerImpl extends ScrollerCompat {

        private Scroller scroller;

        public LegacyScrollerImpl(Context context) {
            scroller = new Scroller(context);
        }

        @Override
        public void fling(int startX, int startY, int velocityX,
                          int velocityY, int minX, int maxX, int minY, int maxY, int overX,
                          int overY) {
            // Scroller has no overscroll, so overX and overY are dropped and the fling stops at
            // the bounds.
            scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }

        @Override
        public void forceFinished(boolean finished) {
            scroller.forceFinished(finished);
        }

        @Override
        public int getCurrX() {
            return scroller.getCurrX();
        }

        @Override
        public int getCurrY() {
            return scroller.getCurrY();
        }

        @Override
        public boolean computeScrollOffset() {
            return scroller.computeScrollOffset();
        }

    }
}
