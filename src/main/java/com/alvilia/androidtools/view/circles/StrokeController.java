package com.alvilia.androidtools.view.circles;

import android.graphics.drawable.GradientDrawable;

/**
 * Keeps the stroke width and colour of a GradientDrawable, which cannot be read back from it, so
 * either can be changed (and the colour animated) alone.
 */
public class StrokeController {

    private final GradientDrawable drawable;
    private int strokeWidth;
    private int strokeColor;

    public StrokeController(GradientDrawable drawable) {
        this.drawable = drawable;
    }

    public GradientDrawable getDrawable() {
        return drawable;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        drawable.setStroke(strokeWidth, strokeColor);
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        drawable.setStroke(strokeWidth, strokeColor);
    }
}
