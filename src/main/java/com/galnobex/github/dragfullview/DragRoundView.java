/*
 * Draws a round badge: a filled circle with centered text, or an image when blocked, and hands the
 * press to a drag listener. Sizes and colors are read once from XML attributes in the constructor,
 * and the paints are built from them on first draw. The flags visible, forced, locked, touching
 * and block decide what onDraw paints and whether a press starts a drag. A press hides the badge
 * and reports its window position. show() brings it back, and hide() makes further presses do
 * nothing until setTextForced runs again.
 */
package com.galnobex.github.dragfullview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.alvilia.androidtools.R;
import com.galnobex.github.dragfullview.a.DragControl;
import com.galnobex.github.dragfullview.a.DragListener;

/**
 * 可拖拽的圆形标记 View，按下时通知拖拽监听器
 */
public class DragRoundView extends View implements DragControl {

    private Paint circlePaint;
    private Paint textPaint;
    /**
     * 拖动监听器
     */
    private DragListener listener;
    /**
     * 标记上显示的文字
     */
    private String text;
    /**
     * 标记是否可见
     */
    private boolean visible;
    /**
     * 文本大小
     */
    private float textSize;
    /**
     * 圆形的半径
     * <p/>
     * 包括背景范围
     */
    private int roundRadius;
    /**
     * 标记上的文字颜色
     */
    private int textColor;
    /**
     * 标记的背景颜色
     */
    private int roundBackground;
    /**
     * Extra size added to the diameter in onAttachedToWindow; it defaults to 0.
     */
    private float sizeOffset;
    /**
     * Set by hide() and cleared by setTextForced; while true, ACTION_DOWN starts no drag but is
     * still consumed.
     */
    private boolean locked;
    /**
     * When true, the circle is drawn and a drag can start even with empty text.
     */
    private boolean forced;
    /**
     * True from drag start until show() or hide(); while set, setTextForced and setBlock skip
     * invalidate().
     */
    private boolean touching;
    /**
     * 标记是否被屏蔽
     */
    private boolean block;
    /**
     * Loaded lazily on the first blocked draw and reused afterwards.
     */
    private Drawable blockDrawable;

    public DragRoundView(Context context) {
        this(context, null);
    }

    public DragRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public DragRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * The defaults 10 and 16 are passed to getDimension, which returns them unchanged, so they are
     * raw pixels. If reading throws, the fields keep what was read so far, and recycle still runs.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = obtainStyledAttrs(context, attrs, R.styleable.DragRoundView);
        if (array != null) {
            try {
                textSize = array.getDimension(R.styleable.DragRoundView_dg_text_size, 10);
                roundRadius = (int) array.getDimension(R.styleable.DragRoundView_dg_round_radius, 16);
                textColor = array.getColor(R.styleable.DragRoundView_dg_text_color,
                        ContextCompat.getColor(getContext(), R.color.color_drag_white));
                roundBackground = array.getColor(R.styleable.DragRoundView_dg_round_background,
                        ContextCompat.getColor(getContext(), R.color.color_drag_red));
                sizeOffset = array.getDimension(R.styleable.DragRoundView_dg_size_offset, 0);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                array.recycle();
            }
        }
    }

    private void drawText(Canvas canvas) {
        Paint textPaint = getTextPaint();
        //绘制字符串时 设置x,y位置为 图形的中心点
        canvas.getClipBounds(bounds);
        int cHeight = bounds.height();
        int cWidth = bounds.width();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        float x = cWidth / 2f;
        // This puts the text's vertical middle on the canvas center. For example, with clip height
        // 40 and text bounds top -10, bottom 2 (height 12), y = 20 + 6 - 2 = 24, so the glyphs
        // span 14..26 around 20.
        float y = cHeight / 2f + bounds.height() / 2f - bounds.bottom;
        canvas.drawText(text, x, y, textPaint);
    }

    /**
     * 判断文本是不是空的
     */
    private boolean isTextEmpty() {
        return text == null || text.isEmpty();
    }

    /**
     * Scratch rect that both onLayout and drawText write into; only drawText reads it.
     */
    private Rect bounds = new Rect();

    /**
     * 获取坐标圆形的画笔
     */
    private Paint getCirclePaint() {
        // The color is captured on first use, so later changes to roundBackground would not reach
        // this paint.
        if (circlePaint == null) {
            circlePaint = new Paint();
            circlePaint.setAntiAlias(true);
            circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            circlePaint.setStrokeWidth(1);
            circlePaint.setColor(roundBackground);
        }
        return circlePaint;
    }

    private Paint getTextPaint() {
        if (textPaint == null) {
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(textSize);
            textPaint.setColor(textColor);
        }
        return textPaint;
    }

    protected TypedArray obtainStyledAttrs(Context context, AttributeSet attrs, int[] styleable) {
        return context.obtainStyledAttributes(attrs, styleable, 0, 0);
    }

    /**
     * 强制显示标记
     */
    @Override
    public void show() {
        // Clearing touching lets later setText and setBlock calls redraw again; locked is left as
        // it is.
        visible = true;
        touching = false;
        invalidate();
    }

    public void setText(String text) {
        setTextForced(text, false);
    }

    /**
     * 设置显示文字 默认 false
     *
     * @param text   文字
     * @param forced 是否强制显示 默认不强制
     */
    public void setTextForced(String text, boolean forced) {
        this.text = text;
        boolean notEmpty = text != null && !text.isEmpty();
        // For example, setText("") gives visible = false, while setTextForced("", true) keeps the
        // badge visible as an empty circle.
        visible = forced || notEmpty;
        this.forced = forced;
        this.locked = false;
        if (!touching)
            invalidate();
    }

    /**
     * 锁定，关闭点击事件监听（事件不会冒泡）
     */
    @Override
    public void hide() {
        locked = true;
        touching = false;//强制停止 touch
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The size is the diameter plus the offset; for example, radius 16 and offset 4 give 36.
        getLayoutParams().width = (int) (roundRadius * 2 + sizeOffset);
        getLayoutParams().height = (int) (roundRadius * 2 + sizeOffset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Block takes priority over visible. The drawable fills a 2×radius square from the
        // top-left and ignores sizeOffset.
        if (block) {
            if (blockDrawable == null)
                blockDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ignore_disturb);
            blockDrawable.setBounds(0, 0, roundRadius * 2, roundRadius * 2);
            blockDrawable.draw(canvas);
        } else if (visible) {
            if (forced || !isTextEmpty())
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, roundRadius - 2, getCirclePaint());
            if (!isTextEmpty())
                drawText(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            bounds.set(left, top, right, bottom);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every non-blocked event returns true, so the view keeps the whole gesture even when
        // locked; while blocked, the default View handling decides.
        boolean consume = true;
        if (block)
            consume = super.onTouchEvent(event);
        else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN://按下
                    if (locked)
                        break;
                    if (forced || !isTextEmpty()) {
                        //将可见置为不可见
                        visible = false;
                        touching = true;
                        //设置拖拽的监听的原本位置为 View 移动了的位置。
                        int[] location = new int[2];
                        //获取View在窗口内的坐标
                        this.getLocationInWindow(location);
                        if (listener != null)
                            listener.onDragStart(event, location[0] + 20, location[1] + 20, this);
                        invalidate();
                    }
                    break;
                default:
                    break;
            }
        }
        return consume;
    }

    /**
     * 设置标记屏蔽状态
     *
     * @param block true - 屏蔽，false - 不屏蔽
     */
    public void setBlock(boolean block) {
        this.block = block;
        if (!touching)
            invalidate();
    }

    /**
     * 设置标记和触摸标记的监听器
     *
     * @param listener 触摸事件监听器
     */
    public void setListener(DragListener listener) {
        this.listener = listener;
    }

    /**
     * 设置信息标记圆点大小
     *
     * @param radius 圆点半径
     */
    public void setRadius(int radius) {
        this.roundRadius = radius;
        // Unlike onAttachedToWindow, this sizing leaves out sizeOffset.
        getLayoutParams().width = radius * 2;
        getLayoutParams().height = radius * 2;
        requestLayout();
        invalidate();
    }

}
