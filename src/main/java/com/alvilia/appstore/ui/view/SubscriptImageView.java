/*
 * ImageView that can overlay a small gradient-filled circle in its top-right corner, shown or
 * hidden through setScriptShown. The circle's size comes from radius. Its paint, with a diagonal
 * two-color gradient, is created on the first draw that needs it.
 */
package com.alvilia.appstore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.appstore.R;

public class SubscriptImageView extends ImageView
{

    private Paint gradientPaint;
    private boolean  scriptShown = false;
    /**
     * Holds DensityUtils.dpToPx(context, 9); the drawn circle uses half of this as its radius, so
     * this value is the circle's diameter.
     */
    private int radius;

    public SubscriptImageView(Context context)
    {
        this(context, null);
    }
    public SubscriptImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        radius = DensityUtils.dpToPx(context, 9 );
    }
    public SubscriptImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        radius = DensityUtils.dpToPx(context, 9 );
    }
    /**
     * The gradient runs from top-left to bottom-right using the view size at first use; the paint
     * is cached, so later size changes keep the original gradient.
     */
    private Paint getGradientPaint()
    {
        if(gradientPaint == null)
        {
            gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            LinearGradient linearGradient = new LinearGradient(0, 0, getWidth(), getHeight(), new int[]{
                    resolveColor(R.color.color_start_script_red),
                    resolveColor(R.color.color_default_script_red),
            }, null, Shader.TileMode.MIRROR);
            gradientPaint.setShader(linearGradient);
        }
        return gradientPaint;
    }
    protected int resolveColor(int colorResId)
    {
        return ContextCompat.getColor(getContext(), colorResId);
    }
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // The circle touches the top and right edges: with radius 27, integer division gives
        // center (width - 13, 13) and radius 13.
        if(scriptShown)
            canvas.drawCircle(getWidth() - radius/2, radius/2, radius/2, getGradientPaint());
    }
    /**
     * Always invalidates, so the circle appears or disappears on the next draw.
     */
    public void setScriptShown(boolean scriptShown)
    {
        this.scriptShown = scriptShown;
        invalidate();
    }
}
