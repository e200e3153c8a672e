/*
 * Turns raw MotionEvents into scroll, fling and pinch-scale callbacks on a GestureListener. The
 * factory picks one of three nested implementations by SDK level, and each extends the one before
 * it. The first follows one pointer and reports drags past the touch slop and flings above the
 * minimum fling velocity. The second follows a single active pointer id and hands off to another
 * finger when that one lifts. The third also feeds every event to a ScaleGestureDetector. Callers
 * must pass every event of a gesture to onTouchEvent in order, because the last position, the drag
 * flag and the velocity tracker carry over between calls.
 */
package com.alvilia.appstore.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

abstract class TouchGestureHelper {
    GestureListener listener;

    // Picks the richest implementation the running platform supports
    public static TouchGestureHelper create(Context context, GestureListener listener) {
        TouchGestureHelper helper;
        // API levels below 5 get the single-pointer helper, 5 to 7 the pointer-index helper, and 8
        // or above the ScaleGestureDetector helper; for example, API 7 falls into the middle
        // branch.
        if (Build.VERSION.SDK_INT < 5) {
            helper = new SingleTouchHelper(context);
        } else if (Build.VERSION.SDK_INT < 8) {
            helper = new MultiTouchHelper(context);
        } else {
            helper = new ScaleGestureHelper(context);
        }
        // The listener is assigned only after construction; no constructor reads it, and every
        // callback looks it up when an event arrives.
        helper.listener = listener;
        return helper;
    }

    /**
     * Each implementation here returns true for every event.
     */
    public abstract boolean onTouchEvent(MotionEvent ev);

    /**
     * Only the scale variant can return true, while its detector is mid-pinch; the other two
     * always return false.
     */
    public abstract boolean isInProgress();

    private static class SingleTouchHelper extends TouchGestureHelper {
        /**
         * Cleared on each down event, and then latched true once movement from the last recorded
         * point reaches the touch slop.
         */
        private boolean isDragging;
        /**
         * Holds the touch-down point until dragging starts, and after that the point of the last
         * onScroll report, so each scroll delta is measured from here.
         */
        float lastX;
        float lastY;
        final float minFlingVelocity;
        /**
         * Obtained on down, then recycled and set to null on up or cancel, so it is null between
         * gestures.
         */
        private VelocityTracker velocityTracker;
        final float touchSlop;

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.velocityTracker = VelocityTracker.obtain();
                    this.velocityTracker.addMovement(event);
                    this.lastX = getX(event);
                    this.lastY = getY(event);
                    this.isDragging = false;
                    break;
                case MotionEvent.ACTION_UP:
                    if (this.isDragging && this.velocityTracker != null) {
                        this.lastX = getX(event);
                        this.lastY = getY(event);

                        this.velocityTracker.addMovement(event);
                        // A unit of 1000 gives velocities in pixels per second, the same unit as
                        // the scaled minimum fling velocity it is compared with.
                        this.velocityTracker.computeCurrentVelocity(1000);
                        float vX = this.velocityTracker.getXVelocity();
                        float vY = this.velocityTracker.getYVelocity();
                        // For example, with vX = -300, vY = 900 and a minimum of 50, the larger
                        // magnitude is 900, so a fling fires. The listener receives both
                        // velocities with their signs flipped.
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= this.minFlingVelocity) {
                            this.listener.onFling(this.lastX, this.lastY, -vX, -vY);
                        }
                    }
                    // The tracker is released on every up event, whether or not a fling was
                    // reported.
                    if (this.velocityTracker != null) {
                        this.velocityTracker.recycle();
                        this.velocityTracker = null;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (this.velocityTracker != null) {
                        this.velocityTracker.recycle();
                        this.velocityTracker = null;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = getX(event);
                    float y = getY(event);

                    // Before dragging starts, lastX and lastY are still the down point, so the
                    // slop is measured from where the touch began.
                    float dx = x - this.lastX;
                    float dy = y - this.lastY;
                    if (!this.isDragging) {
                        // With a touch slop of 16, a move of dx = 10, dy = 12 gives about 15.6 and
                        // is not yet a drag, while dx = 12, dy = 12 gives about 17.0 and starts
                        // one.
                        this.isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= this.touchSlop;
                    }
                    if (this.isDragging) {
                        // The first scroll after crossing the slop carries the whole distance from
                        // the down point, because lastX and lastY only advance once dragging
                        // starts.
                        this.listener.onScroll(dx, dy);
                        this.lastX = x;
                        this.lastY = y;
                        // Only moves made after dragging starts are added to the tracker,
                        // alongside the down and up events, so the fling velocity reflects the
                        // drag itself.
                        if (this.velocityTracker != null) {
                            this.velocityTracker.addMovement(event);
                            break;
                        }
                    }
                    break;
            }
            return true;
        }

        public boolean isInProgress() {
            return false;
        }

        /**
         * Scaled values from ViewConfiguration already account for screen density, so the slop and
         * fling thresholds are in pixels.
         */
        public SingleTouchHelper(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            this.minFlingVelocity = (float) configuration.getScaledMinimumFlingVelocity();
            this.touchSlop = (float) configuration.getScaledTouchSlop();
        }

        /**
         * The multi-touch subclass overrides getX and getY to read the active pointer instead of
         * the primary one.
         */
        float getX(MotionEvent event) {
            return event.getX();
        }

        float getY(MotionEvent event) {
            return event.getY();
        }
    }

    /**
     * Tracks one active pointer id, and resolves its index before the single-pointer logic runs.
     */
    @TargetApi(5)
    private static class MultiTouchHelper extends SingleTouchHelper {
        /**
         * -1 means no active pointer. It is set from the first pointer on down and cleared on up
         * or cancel.
         */
        private int activePointerId = -1;
        private int activePointerIndex = 0;

        public MultiTouchHelper(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Masking with 255 strips the pointer-index bits. The superclass switches on the raw
            // action, so pointer-up events carrying index bits match none of its cases, and only
            // this switch reacts to them.
            switch (event.getAction() & 255) {
                case MotionEvent.ACTION_DOWN:
                    this.activePointerId = event.getPointerId(0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    this.activePointerId = -1;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // The bits 0xFF00 shifted right by 8 give the pointer index; for example,
                    // action 0x0106 yields index 1.
                    int pointerIndex = (event.getAction() & 65280) >> 8;
                    if (event.getPointerId(pointerIndex) == this.activePointerId) {
                        // When the active finger lifts, tracking moves to the other pointer (index
                        // 1 if index 0 lifted, otherwise index 0). lastX and lastY are reset to
                        // that pointer's position so the next move does not report a jump.
                        int newIndex = pointerIndex == 0 ? 1 : 0;
                        this.activePointerId = event.getPointerId(newIndex);
                        this.lastX = event.getX(newIndex);
                        this.lastY = event.getY(newIndex);
                        break;
                    }
                    break;
            }
            // With no active pointer, id 0 is used instead.
            int i = this.activePointerId;
            if (i == -1) {
                i = 0;
            }
            // findPointerIndex returns -1 if the id is absent from this event. The getX and getY
            // calls below then throw, and fall back to the primary pointer through their catch
            // blocks.
            this.activePointerIndex = event.findPointerIndex(i);
            // The index has to be set before delegating, because the superclass reads positions
            // through the overridden getX and getY.
            return super.onTouchEvent(event);
        }

        float getX(MotionEvent event) {
            try {
                return event.getX(this.activePointerIndex);
            } catch (Exception e) {
                return event.getX();
            }
        }

        float getY(MotionEvent event) {
            try {
                return event.getY(this.activePointerIndex);
            } catch (Exception e) {
                return event.getY();
            }
        }
    }

    /**
     * Adds pinch scaling through a ScaleGestureDetector on top of active-pointer tracking.
     */
    @TargetApi(8)
    private static class ScaleGestureHelper extends MultiTouchHelper {
        private final ScaleGestureDetector scaleDetector;
        private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
            public boolean onScale(ScaleGestureDetector detector) {
                // Returning true marks the event as handled. The detector then measures the next
                // scale factor from this event's span, so each reported factor is incremental
                // rather than relative to the start of the pinch.
                listener.onScale2(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }

            // Returning true lets the detector go on with the scale gesture.
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        };

        public ScaleGestureHelper(Context context) {
            super(context);
            this.scaleDetector = new ScaleGestureDetector(context, this.scaleListener);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Every event goes to the detector first and then to the scroll and fling logic.
            // Nothing here suppresses scroll callbacks during a pinch, so callers can check
            // isInProgress themselves.
            this.scaleDetector.onTouchEvent(event);
            return super.onTouchEvent(event);
        }

        public boolean isInProgress() {
            return this.scaleDetector.isInProgress();
        }
    }

    /**
     * onScroll receives the delta since the last report, and onFling receives the release point
     * plus velocities in pixels per second with their signs flipped.
     */
    public interface GestureListener {
        void onScale2(float scaleFactor, float focusX, float focusY);

        void onScroll(float dx, float dy);

        void onFling(float x, float y, float velocityX, float velocityY);
    }
}
