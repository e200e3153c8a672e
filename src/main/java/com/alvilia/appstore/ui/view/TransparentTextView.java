/*
 * Draws an overlay: a translucent dark band, clipped to a circle, across the bottom quarter of the
 * view, with either a centred label or a selected-state icon inside that band. Attributes are read
 * once at construction, and bounds follows the view size through onSizeChanged. onDraw temporarily
 * shrinks and shifts the shared bounds rectangle, then restores it so the next frame starts from
 * the full view rectangle. The flag set through setSelected chooses between icon and text.
 */
package com.alvilia.appstore.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.appstore.R;

/**
 * 透明圆角叠加View
 */
public class TransparentTextView extends View {
    private Path path = new Path();
    /**
     * Holds the full view rectangle between draws. onDraw mutates it and must undo every inset and
     * offset before returning.
     */
    private RectF bounds = new RectF();
    private Paint textPaint;
    private Paint maskPaint;

    private String text;
    private int textColor;
    private float radius;
    private float textSize;

    /**
     * Two dp on each side, applied at the start of onDraw and reversed at its end.
     */
    private final int insetX;
    private final int insetY;
    private Drawable selectedIcon;
    private boolean selected;

    public TransparentTextView(Context context) {
        this(context, null);
    }

    public TransparentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);

        insetX = DensityUtils.dip2px(context, 2);
        insetY = DensityUtils.dip2px(context, 2);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TransparentTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);

        insetX = DensityUtils.dip2px(context, 2);
        insetY = DensityUtils.dip2px(context, 2);
    }

    private TypedArray obtainAttributes(Context context, AttributeSet attrs, int[] styleable) {
        return context.obtainStyledAttributes(attrs, styleable, 0, 0);
    }

    /**
     * Built once on first use, so textSize and textColor are fixed into the paint at that point.
     */
    private Paint getTextPaint() {
        if (null == textPaint) {
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setTextSize(textSize);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(textColor);
        }

        return textPaint;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray;
        // Values are read by index into the styleable array: 0 colour, 1 size, 2 text, 3 radius.
        // The defaults 12 and 55 are pixel values, because getDimension returns pixels.
        typedArray = obtainAttributes(context, attrs, R.styleable.TransparentTextView);
        if (null != typedArray) {
            try {
                text = typedArray.getString(2);
                textColor = typedArray.getColor(0, ContextCompat.getColor(getContext(), R.color.color_default_white));
                textSize = typedArray.getDimension(1, 12f);
                radius = typedArray.getDimension(3, 55f);
            } finally {
                // The finally block recycles the array even if a read throws.
                typedArray.recycle();
            }
        }
    }

    private Paint getMaskPaint() {
        if (null == maskPaint) {
            maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            maskPaint.setStyle(Paint.Style.FILL);
            maskPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_default_black));
            // An alpha of 120 out of 255 makes the black mask about 47% opaque.
            maskPaint.setAlpha(120);
        }

        return maskPaint;
    }

    /**
     * Rounds to the nearest pixel: 17 dp at density 1.5 gives 25.5 + 0.5 = 26 px.
     */
    public int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        // due to rounding issues, we have to add an offset
        return (int) (dp * density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        path.reset();
        // For a 100x100 px view at density 1, the rectangle becomes (2,2)-(98,98), with a height
        // of 96.
        bounds.inset(insetX, insetY);
        canvas.save();
        // draw mask
        path.addCircle(bounds.centerX(), bounds.centerY(), radius, Path.Direction.CCW);
        // The circle of the attribute radius around the centre limits the mask, so its outer edge
        // follows the circle.
        canvas.clipPath(path);
        path.reset();
        // Moves the rectangle down by three quarters of its height (72 px in the example, giving
        // top 74). The half-oval drawn from it therefore starts at the three-quarter line and
        // covers the bottom band.
        bounds.offset(0, 3 * bounds.height() / 4);
        // A start angle of 180 with a sweep of 180 traces the top half of the oval. When filled,
        // it closes into a half-ellipse.
        path.addArc(bounds, 180, 180);
        canvas.drawPath(path, getMaskPaint());
        // Restoring drops the circular clip before the icon or text is drawn.
        canvas.restore();

        if (selected) {
            if (null == selectedIcon) {
                selectedIcon = ContextCompat.getDrawable(getContext(), R.drawable.icon_selected).mutate();
            }

            int w = dpToPx(17);
            int h = dpToPx(12);

            int left = (int) (bounds.left + (bounds.width() - w) / 2f);
            // The rectangle is still shifted here, so its top is the three-quarter line. The icon
            // is centred within the quarter-height band, e.g. top = 74 + (24 − 12) / 2 = 80 for a
            // 12 px icon.
            int top = (int) (bounds.top + (bounds.height() / 4f - h) / 2f);
            selectedIcon.setBounds(left, top, left + w, top + h);
            selectedIcon.draw(canvas);

            // Undoes the downward shift; the height is unchanged by offset, so the two moves
            // cancel exactly.
            bounds.offset(0, -3 * bounds.height() / 4);
        } else {
            // draw text
            bounds.offset(0, -3 * bounds.height() / 4);

            if (null == textPaint) {
                textPaint = getTextPaint();
            }

            // Centres the text vertically in the band from bottom − height/4 to bottom. It takes
            // the sum of those two edges, subtracts the font's bottom and top metrics, and halves
            // the result. In the example the band is 74 to 98.
            int baseLineY = (int) (bounds.bottom + bounds.bottom - bounds.height() / 4 - textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top) / 2;

            if (null != text) {
                canvas.drawText(text, bounds.left + bounds.width() / 2f, baseLineY, textPaint);
            }
        }

        // Reverses the initial inset so bounds again matches the view size for the next draw.
        bounds.inset(-insetX, -insetY);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The only place bounds is taken from the view size; onDraw depends on it being set before
        // the first draw.
        bounds.set(0, 0, w, h);
    }

    @Override
    public void setSelected(boolean selected) {
        // Stored before super so that the redraw caused by the state change reads the new value.
        this.selected = selected;
        super.setSelected(selected);
    }
}
