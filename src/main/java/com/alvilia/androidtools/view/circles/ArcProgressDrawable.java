/*
 * Draws a fixed-size progress ring from three parts: the full grey ring, the coloured arc whose
 * length the caller sets through setSweepAngle, and an optional icon centred over both. The two
 * paints share one stroke width and round caps, so the arc's ends are rounded while the ring
 * beneath closes on itself. setSweepAngle does not invalidate, so a new angle shows at the next
 * redraw, while setIcon invalidates at once.
 */
package com.alvilia.androidtools.view.circles;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Determinate progress: a grey ring, the arc of the progress over it clockwise from twelve
 * o'clock, and the pause/continue icon in the middle. It is size pixels square, placed at the
 * left/top of its bounds.
 */
public class ArcProgressDrawable extends Drawable {

    private final int size;
    private final int strokeWidth;
    private final Paint arcPaint;
    private final Paint ringPaint;
    private final RectF arcRect = new RectF();
    private float sweepAngle;
    private Drawable icon;

    public ArcProgressDrawable(Resources resources, int size, int strokeWidth, int color, int backgroundColor, int iconId) {
        this.size = size;
        // Assigned before the paints are made, because createStrokePaint reads this field for
        // their stroke width.
        this.strokeWidth = strokeWidth;
        arcPaint = createStrokePaint(color);
        ringPaint = createStrokePaint(backgroundColor);
        setIcon(resources, iconId);
    }

    private Paint createStrokePaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
        return paint;
    }

    /**
     * An id of 0 removes the icon.
     */
    public void setIcon(Resources resources, int iconId) {
        // The icon is loaded without a theme, and the old one is dropped.
        icon = iconId == 0 ? null : resources.getDrawable(iconId, null);
        invalidateSelf();
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The oval is inset by half the stroke so the stroke stays inside the size square: size
        // 100 and stroke 10 give an oval from 5 to 95, and the stroke covers 0 to 100.
        float half = strokeWidth / 2f;
        arcRect.set(bounds.left + half, bounds.top + half, bounds.left + size - half, bounds.top + size - half);
        canvas.drawOval(arcRect, ringPaint);
        // sweepAngle is in degrees from the top: 90 reaches three o'clock, 360 covers the whole
        // ring.
        canvas.drawArc(arcRect, -90, sweepAngle, false, arcPaint);
        if (icon != null) {
            // The icon is capped at half the ring: with size 80, a 48 px icon is drawn at 40, and
            // an icon with no intrinsic size also gets 40.
            int iconWidth = Math.min(icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : size / 2, size / 2);
            int iconHeight = Math.min(icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : size / 2, size / 2);
            int left = bounds.left + (size - iconWidth) / 2;
            int top = bounds.top + (size - iconHeight) / 2;
            icon.setBounds(left, top, left + iconWidth, top + iconHeight);
            icon.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the two paints take the alpha; the icon keeps its own.
        arcPaint.setAlpha(alpha);
        ringPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        arcPaint.setColorFilter(cf);
        ringPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
