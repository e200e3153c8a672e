/*
 * Animates an indeterminate arc with two animators built on each start. One turns the arc linearly
 * through 360 degrees every two seconds; the other grows its length from 30 to 300 degrees in 600
 * ms and then shrinks it back, decelerating each way. Each frame stores its value in the shared
 * rotation or sweep field and invalidates, and draw reads both fields. stop cancels and drops the
 * animators; the arc is still drawn afterwards, frozen at its last rotation and length.
 */
package com.alvilia.androidtools.view.circles;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Indeterminate progress: an arc that turns round its bounds while it grows and shrinks, with the
 * icon in the middle. Each animation frame invalidates the drawable, so the view set as its
 * callback redraws it.
 */
public class IndeterminateDrawable extends Drawable implements Animatable {

    /**
     * The arc never gets shorter than 30 degrees, and at its longest (360 - 2 * 30 = 300 degrees)
     * it leaves a 60 degree gap.
     */
    private static final int MIN_SWEEP = 30;
    private static final int ROTATION_DURATION = 2000;
    private static final int SWEEP_DURATION = 600;

    private final Paint paint;
    private final int strokeWidth;
    private final RectF arcRect = new RectF();
    private final Drawable icon;
    private ValueAnimator rotationAnimator;
    private ValueAnimator sweepAnimator;
    private float rotation;
    /**
     * Starts at the minimum, so a frame drawn before start shows a short arc at the top.
     */
    private float sweep = MIN_SWEEP;

    public IndeterminateDrawable(int color, int strokeWidth, Resources resources, int iconId) {
        this.strokeWidth = strokeWidth;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
        icon = iconId == 0 ? null : resources.getDrawable(iconId, null);
    }

    @Override
    public void start() {
        // Without this guard a second call would start another pair of animators while the first
        // pair still writes to the same fields.
        if (isRunning()) {
            return;
        }
        rotationAnimator = ValueAnimator.ofFloat(0f, 360f);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setDuration(ROTATION_DURATION);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.addUpdateListener(animation -> {
            // ofFloat yields boxed Float values, hence the cast.
            rotation = (Float) animation.getAnimatedValue();
            invalidateSelf();
        });

        sweepAnimator = ValueAnimator.ofFloat(MIN_SWEEP, 360f - MIN_SWEEP * 2);
        sweepAnimator.setInterpolator(new DecelerateInterpolator());
        sweepAnimator.setDuration(SWEEP_DURATION);
        sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes each repeat run backwards: 600 ms of growth, then 600 ms of shrinking, and
        // so on.
        sweepAnimator.setRepeatMode(ValueAnimator.REVERSE);
        sweepAnimator.addUpdateListener(animation -> {
            sweep = (Float) animation.getAnimatedValue();
            invalidateSelf();
        });

        rotationAnimator.start();
        sweepAnimator.start();
    }

    @Override
    public void stop() {
        if (!isRunning()) {
            return;
        }
        rotationAnimator.cancel();
        sweepAnimator.cancel();
        // Dropping the references makes isRunning false, so the next start builds fresh animators.
        rotationAnimator = null;
        sweepAnimator = null;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        // Only the rotation animator is checked; the two are always started and cancelled
        // together.
        return rotationAnimator != null && rotationAnimator.isRunning();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float half = strokeWidth / 2f;
        // Unlike the determinate ring this arc fills the whole bounds, inset by half the stroke.
        arcRect.set(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half);
        // Subtracting 90 puts rotation 0 at twelve o'clock.
        canvas.drawArc(arcRect, rotation - 90, sweep, false, paint);
        if (icon != null) {
            // The icon is capped at half the bounds' width and height and centred on the bounds'
            // centre.
            int iconWidth = Math.min(icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : bounds.width() / 2, bounds.width() / 2);
            int iconHeight = Math.min(icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : bounds.height() / 2, bounds.height() / 2);
            int left = bounds.centerX() - iconWidth / 2;
            int top = bounds.centerY() - iconHeight / 2;
            icon.setBounds(left, top, left + iconWidth, top + iconHeight);
            icon.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the arc paint takes alpha and filter; the icon is drawn unchanged.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
