/*
 * Draws a horizontal progress bar with a centred label, fully described by its fields: setProgress
 * clamps the value, and draw turns it into a fraction of the bar's inner width. pause and resume
 * switch the label and invalidate at once, but setProgress does not, so the new value appears at
 * the next redraw. The paused label is read from resources once, in the constructor.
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

import com.alvilia.androidtools.R;

/**
 * Progress for the square mode: a bar of height size, centred in the bounds and inset by gapSize,
 * filled from the left as far as progress / maxProgress with rounded ends of the given radius. The
 * percentage, or the continue label while paused, is written in the middle.
 */
public class CircleProgressDrawable extends Drawable {

    private final int size;
    private final int gapSize;
    private final float radius;
    private final int maxProgress;
    private final Paint fillPaint;
    private final Paint textPaint;
    private final String pausedText;
    private final RectF barRect = new RectF();
    private final Rect textBounds = new Rect();
    private int progress;
    private boolean paused;

    public CircleProgressDrawable(Resources resources, int size, int gapSize, int color, float radius,
                                  int maxProgress, int textColor, float textSize, boolean paused) {
        this.size = size;
        this.gapSize = gapSize;
        this.radius = radius;
        this.maxProgress = maxProgress;
        this.paused = paused;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        pausedText = resources.getString(R.string.cpb_text_continue);
    }

    public void setProgress(int progress) {
        // Clamped into 0..maxProgress: with a maximum of 100, 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, maxProgress));
    }

    public int getProgress() {
        return progress;
    }

    public void pause() {
        paused = true;
        invalidateSelf();
    }

    public void resume() {
        paused = false;
        invalidateSelf();
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * The text the bar shows: the continue label while paused, else the percentage.
     */
    public String getText() {
        // Integer division rounds down: 37 of 120 gives 3700 / 120 = 30%. A maximum of zero or
        // less shows 0% rather than dividing by zero.
        return paused ? pausedText : (maxProgress <= 0 ? 0 : progress * 100 / maxProgress) + "%";
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The bar is at most size tall around the vertical centre, clipped to the bounds, then
        // pulled in by gapSize: bounds 0..60, size 40 and gap 2 give a bar from 12 to 48.
        float top = Math.max(bounds.top, bounds.centerY() - size / 2f) + gapSize;
        float bottom = Math.min(bounds.bottom, bounds.centerY() + size / 2f) - gapSize;
        float left = bounds.left + gapSize;
        float right = bounds.right - gapSize;
        float fraction = maxProgress <= 0 ? 0 : (float) progress / maxProgress;
        // The right edge moves with the fraction: a 200 px inner width at half progress ends 100
        // px from the left edge.
        barRect.set(left, top, left + (right - left) * fraction, bottom);
        // At zero nothing is drawn, so an empty bar leaves no rounded stub.
        if (fraction > 0) {
            canvas.drawRoundRect(barRect, radius, radius, fillPaint);
        }
        String text = getText();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // getTextBounds measures from the baseline, so adding half the glyph height and
        // subtracting its bottom puts the middle of the glyphs on the centre line.
        float y = bounds.exactCenterY() + textBounds.height() / 2f - textBounds.bottom;
        canvas.drawText(text, bounds.exactCenterX(), y, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and filter reach both paints, so the bar and label fade together.
        fillPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        fillPaint.setColorFilter(cf);
        textPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
