/*
 * Draws an animated loading scene of stacked drawables, all placed relative to the view's center:
 * sea, rising bubbles, fishes, a whale with spray arcs and a curved trail, sliding lines, and the
 * shader drawable on top. Construction starts an AnimatorSet right away. Its ObjectAnimators drive
 * the float fields through the public setters, found by property name, and some of those setters
 * call invalidate so onDraw repaints with the new values. onDraw calls the draw methods in a fixed
 * order; each one loads its drawable lazily and reuses the shared drawable bounds fields as
 * scratch. release() ends the animation and drops the cached drawables and paths, which the draw
 * methods reload when they next need them.
 */
package com.alvilia.appstore.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.alvilia.appstore.R;

public class FrameLoading extends View
{

    /**
     * Cached view size, read in onDraw only while either value is zero, so after the first real
     * layout it keeps that size even if the view is resized.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Scratch bounds shared by every draw method; each step overwrites them, so their values hold
     * only until the next step that sets them.
     */
    private int drawableWidth;
    private int drawableHeight;
    private int drawableLeft;
    private int drawableRight;
    private int drawableTop;
    private int drawableBottom;
    /**
     * Plays the whale sequence together with the endlessly repeating line and bubble animators.
     */
    private AnimatorSet mainAnimator;
    /**
     * One pass of the whale drop, spray and rise; its end listener restarts it while running is
     * true.
     */
    private AnimatorSet whaleAnimator;
    private Drawable seaDrawable;
    private Drawable whaleDrawable;
    private Drawable line1Drawable;
    private Drawable line2Drawable;
    private Drawable line3Drawable;
    private Drawable fishesDrawable;
    private Drawable bubbleOneDrawable;
    private Drawable bubbleTwoDrawable;
    private Drawable shaderDrawable;
    /**
     * Top edge of the whale relative to the vertical center; it starts at -50, then animates
     * between -30 and -120.
     */
    private float whaleOffset;
    /**
     * Swings from -36 to 36 and back, sliding the line and fish drawables sideways.
     */
    private float markXOffset;
    private float bubbleOneOffset;
    private float bubbleTwoOffset;
    /**
     * Sweep in degrees of both spray arcs, animated from 0 to 180.
     */
    private float angleOne;
    /**
     * Curve parameter of the trail, from 0 to 1; while it is 0, neither the spray arcs nor the
     * trail are drawn.
     */
    private float quadXOffset;
    /**
     * Stroke alpha for the spray and trail; reset to 250 when each spray starts and faded to 0
     * afterwards.
     */
    private float sprayAlpha = 250;
    /**
     * Single paint shared by every spray and trail stroke; only its alpha changes between uses.
     */
    private Paint strokePaint;
    /**
     * Triangle clip for the bubbles, built once from the first cached size.
     */
    private Path clipPath;
    /**
     * Per-axis cubic polynomial coefficients of the trail curve: point(t) = cubic*t^3 + quad*t^2 +
     * linear*t + origin.
     */
    private float quadX;
    private float linearX;
    public FrameLoading(Context context)
    {
        this(context, null, -1);
    }
    /**
     * Start of the trail curve; computed on the first trail draw and never recomputed.
     */
    private PointF origin = null;
    private float quadY;
    private float linearY;
    public FrameLoading(Context context, AttributeSet attrs)
    {
        this(context, attrs, -1);
    }
    public FrameLoading(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }
    /**
     * Creates the round-capped 8 px stroke paint lazily and applies the requested alpha; each
     * caller must draw before the next call changes the alpha again.
     */
    private Paint getPaintWithAlpha(int alpha)
    {
        if (strokePaint == null)
        {
            strokePaint = new Paint();
            strokePaint.setAntiAlias(true);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            strokePaint.setStrokeWidth(8f);
            strokePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_whale_spray_default));
        }
        strokePaint.setAlpha(alpha);
        return strokePaint;
    }
    /**
     * True from the main set's start until it is paused, cancelled or ended; the whale sequence
     * restarts itself only while this is set.
     */
    private boolean running = false;
    private float cubicX;
    private float cubicY;
    /**
     * Turns a cubic Bezier from origin (endX, endY) through two control points into polynomial
     * coefficients. For origin (x, y): linearX = 0, quadX = 3*(-50) - 0 = -150, cubicX = -70 - 0 +
     * 150 = 80; linearY = -174, quadY = 0 + 174 = 174, cubicY = -38 + 174 - 174 = -38. At t = 1
     * this gives (x - 70, y - 38), the curve's end point.
     */
    private void computeCurve(int endX,int endY)
    {
        origin = new PointF(endX, endY);
        PointF control1 = new PointF(origin.x, origin.y - 58);
        PointF control2 = new PointF(origin.x - 50, origin.y - 58);
        PointF end = new PointF(origin.x - 70, origin.y - 38);
        linearX = 3f * (control1.x - origin.x);
        quadX = 3f * (control2.x - control1.x) - linearX;
        cubicX = end.x - origin.x - linearX - quadX;
        linearY = 3f * (control1.y - origin.y);
        quadY = 3f * (control2.y - control1.y) - linearY;
        cubicY = end.y - origin.y - linearY - quadY;
    }
    /**
     * Draw order sets the stacking: later drawables paint over earlier ones, so the shader
     * drawable lands above everything else.
     */
    private void drawScene(Canvas canvas)
    {
        drawSea(canvas);
        drawBubbles(canvas);
        drawWhale(canvas);
        drawLines(canvas);
        drawShader(canvas);
    }
    /**
     * Reused for both spray arcs and reset before each one.
     */
    Path arcPath;
    RectF arcBounds = new RectF();
    /**
     * Draws two arcs near the whale's top-left corner (wLeft, wTop) that grow with angleOne. The
     * first has radius 60, is centered at (wLeft - 8, wTop - 12) and is tilted 8 degrees. The
     * second has radius 48, is centered at (wLeft + 108, wTop - 44) and is tilted -6 degrees. Each
     * arc is wrapped in save/restore so its translate and rotate do not leak into the other arc or
     * into later drawing.
     */
    private void drawSprayArcs(Canvas canvas, int wLeft, int wTop)
    {
        if (arcPath == null)
        {
            arcPath = new Path();
        }
        canvas.save();
        arcPath.reset();
        wLeft = wLeft - 68;
        wTop = wTop - 60 - 12;
        canvas.translate(wLeft + 60, wTop + 60);
        canvas.rotate(8);
        arcBounds.set(-60, -60, 60, 60);
        // A negative sweep runs counterclockwise from 0 degrees, so this arc grows over the top of
        // its circle.
        arcPath.addArc(arcBounds, 0, -angleOne);
        canvas.drawPath(arcPath, getPaintWithAlpha((int) (0.86 * sprayAlpha)));
        canvas.restore();
        canvas.save();
        arcPath.reset();
        arcBounds.set(-48, -48, 48, 48);
        // Starts at the left point (180 degrees) and sweeps clockwise, so this arc also grows over
        // the top.
        arcPath.addArc(arcBounds, 180, angleOne);
        canvas.translate(wLeft + 128 + 48, wTop - 20 + 48);
        canvas.rotate(-6);
        canvas.drawPath(arcPath, getPaintWithAlpha((int) (0.9 * sprayAlpha)));
        canvas.restore();
    }
    private void initView()
    {
        // The whale starts 50 px above center, and the animations begin as soon as the view is
        // constructed.
        whaleOffset = -50;
        startAnimations();
    }
    /**
     * Last curve parameter evaluated; a repeated value leaves trailPoint where it is.
     */
    private float lastFraction = 0.0f;
    /**
     * Moves trailPoint to the curve point at the given fraction using the coefficients from
     * computeCurve; this needs origin and trailPoint to be set, which drawTrail does before
     * calling it.
     */
    private void updateCurvePoint(float fraction)
    {
        if (lastFraction != fraction)
        {
            float sqFraction = fraction * fraction;
            float cubedFraction = sqFraction * fraction;
            trailPoint.x = cubicX * cubedFraction + quadX * sqFraction + linearX * fraction + origin.x;
            trailPoint.y = cubicY * cubedFraction + quadY * sqFraction + linearY * fraction + origin.y;
        }
        lastFraction = fraction;
    }
    private void drawSea(Canvas canvas)
    {
        // Drawables load on first use, and load again after release() clears them.
        if (seaDrawable == null)
        {
            seaDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_loading_sea);
        }
        if (seaDrawable != null)
        {
            // Sized through dpToPx and centered horizontally, with its top 55 px above the
            // vertical center.
            drawableWidth = dpToPx(seaDrawable.getIntrinsicWidth());
            drawableHeight = dpToPx(seaDrawable.getIntrinsicHeight());
            drawableLeft = (viewWidth - drawableWidth) / 2;
            drawableRight = drawableLeft + drawableWidth;
            drawableTop = viewHeight / 2 - 55;
            drawableBottom = drawableTop + drawableHeight;
            seaDrawable.setBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
            seaDrawable.draw(canvas);
        }
    }
    /**
     * End of the trail drawn so far; each frame extends the path from this point.
     */
    PointF trailPoint;
    Path trailPath;
    /**
     * Builds the trail step by step: each frame appends a straight segment from the previous curve
     * point to the point at quadXOffset, so the path approximates the curve from origin up to the
     * current fraction.
     */
    private void drawTrail(Canvas canvas, int endX,int endY)
    {
        if (trailPath == null)
            trailPath = new Path();
        if (origin == null)
            computeCurve(endX, endY);
        if (trailPoint == null)
            trailPoint = new PointF(endX,endY);

        // Near the start of each spray (fraction at or below 0.05), the old trail is discarded and
        // drawing restarts at the curve origin.
        if (quadXOffset <=0.05)
        {
            trailPath.reset();
            trailPoint.set(endX, endY);
        }
        if (quadXOffset != 0)
        {
            trailPath.moveTo(trailPoint.x, trailPoint.y);
            updateCurvePoint(quadXOffset);
            trailPath.lineTo(trailPoint.x, trailPoint.y);
            canvas.drawPath(trailPath, getPaintWithAlpha((int) sprayAlpha));
        }
    }
    /**
     * ObjectAnimator finds each setter by property name, for example markXOffset to
     * setMarkXOffset, so renaming a setter breaks its animation.
     */
    private void startAnimations()
    {
        // 同时播放的动画
        ObjectAnimator markAnimator = ObjectAnimator.ofFloat(this, "markXOffset", -36, 36);
        // A count of -1 repeats forever and mode 2 reverses each repeat, so the offset swings -36
        // to 36 and back every 4 s.
        markAnimator.setRepeatCount(-1);
        markAnimator.setRepeatMode(2);
        markAnimator.setDuration(2000);
        markAnimator.setStartDelay(0);
        // The bubble setters do not invalidate; new bubble offsets appear when another setter,
        // such as setMarkXOffset, requests a redraw.
        ObjectAnimator bubbleOneAnimator = ObjectAnimator.ofFloat(this, "bubbleOneOffset", -339);
        bubbleOneAnimator.setRepeatCount(-1);
        bubbleOneAnimator.setDuration(6700);
        bubbleOneAnimator.setStartDelay(0);
        ObjectAnimator bubbleTwoAnimator = ObjectAnimator.ofFloat(this, "bubbleTwoOffset", -319);
        bubbleTwoAnimator.setRepeatCount(-1);
        bubbleTwoAnimator.setDuration(5200);
        bubbleTwoAnimator.setStartDelay(0);
        // 主要的动画集合
        mainAnimator = new AnimatorSet();
        if (whaleAnimator == null)
        {
            buildWhaleAnimator();
        }
        mainAnimator.playTogether(whaleAnimator, markAnimator, bubbleOneAnimator, bubbleTwoAnimator);
        mainAnimator.setInterpolator(new LinearInterpolator());
        // Pause and resume callbacks need API 19; they pass the pause and resume on to
        // whaleAnimator and keep running in step.
        if (Build.VERSION.SDK_INT >= 19)
        {
            mainAnimator.addPauseListener(new AnimatorListenerAdapter()
            {
                @Override

                public void onAnimationPause(Animator animation)
                {
                    super.onAnimationPause(animation);
                    running = false;
                    if (whaleAnimator != null && Build.VERSION.SDK_INT >= 19)
                    {
                        whaleAnimator.pause();
                    }
                }
                @Override

                public void onAnimationResume(Animator animation)
                {
                    super.onAnimationResume(animation);
                    running = true;
                    if (whaleAnimator != null && Build.VERSION.SDK_INT >= 19)
                    {
                        whaleAnimator.resume();
                    }
                }
            });
        }
        mainAnimator.addListener(new AnimatorListenerAdapter()
        {
            @Override

            public void onAnimationCancel(Animator animation)
            {
                super.onAnimationCancel(animation);
                // Clearing running before cancelling the whale set stops its end listener from
                // restarting it.
                running = false;
                if (whaleAnimator != null)
                {
                    whaleAnimator.cancel();
                }
            }
            @Override

            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                running = false;
                if (whaleAnimator != null)
                {
                    whaleAnimator.cancel();
                }
            }
            @Override

            public void onAnimationStart(Animator animation)
            {
                super.onAnimationStart(animation);
                running = true;
            }
        });
        mainAnimator.start();
    }
    /**
     * Draws the two bubbles clipped to a triangle below center, then draws the fishes outside the
     * clip.
     */
    private void drawBubbles(Canvas canvas)
    {
        if (clipPath == null)
        {
            clipPath = new Path();
            // The triangle has its apex 219 px below center and a 480 px wide base along the
            // center line; the bubbles start at the apex and show only inside it.
            clipPath.moveTo(viewWidth/2, viewHeight/2 + 219);
            clipPath.lineTo(viewWidth/2 + 240, viewHeight/2);
            clipPath.lineTo(viewWidth/2 - 240, viewHeight/2);
            clipPath.close();
        }
        canvas.save();
        canvas.clipPath(clipPath);
        if (bubbleTwoDrawable == null)
        {
            bubbleTwoDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_loading_bubble_two);
        }
        if (bubbleTwoDrawable != null)
        {
            drawableWidth = dpToPx(bubbleTwoDrawable.getIntrinsicWidth());
            drawableHeight = dpToPx(bubbleTwoDrawable.getIntrinsicHeight());
            drawableLeft = (viewWidth - drawableWidth) / 2;
            drawableRight = drawableLeft + drawableWidth;
            // The top starts on the apex line and moves up as bubbleTwoOffset heads toward -319.
            drawableTop = (int) (viewHeight / 2 + 219 + bubbleTwoOffset);
            drawableBottom = drawableTop + drawableHeight;
            bubbleTwoDrawable.setBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
            bubbleTwoDrawable.draw(canvas);
            if (bubbleOneDrawable == null)
            {
                bubbleOneDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_loading_bubble_one);
            }
            if (bubbleOneDrawable != null)
            {
                drawableWidth = dpToPx(bubbleOneDrawable.getIntrinsicWidth());
                drawableHeight = dpToPx(bubbleOneDrawable.getIntrinsicHeight());
                drawableLeft = (viewWidth - drawableWidth) / 2;
                drawableRight = drawableLeft + drawableWidth;
                drawableTop = (int) (viewHeight / 2 + 219 + bubbleOneOffset);
                drawableBottom = drawableTop + drawableHeight;
                bubbleOneDrawable.setBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
                bubbleOneDrawable.draw(canvas);
                // Restoring here removes the clip, so the fishes are drawn unclipped.
                canvas.restore();
                if (fishesDrawable == null)
                {
                    fishesDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_loading_fishes);
                }
                if (fishesDrawable != null)
                {
                    drawableWidth = dpToPx(fishesDrawable.getIntrinsicWidth());
                    drawableHeight = dpToPx(fishesDrawable.getIntrinsicHeight());
                    // Shifts by a third of markXOffset in the opposite direction, at most 12 px
                    // each way.
                    drawableLeft = (int) ((viewWidth - drawableWidth) / 2 - markXOffset / 3);
                    drawableRight = drawableLeft + drawableWidth;
                    drawableTop = viewHeight / 2 + 90;
                    drawableBottom = drawableTop + drawableHeight;
                    fishesDrawable.setBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
                    fishesDrawable.draw(canvas);
                }
            }
        }
    }
    /**
     * Builds one whale cycle that plays in sequence. First, a 1700 ms drop through offsets -30,
     * -90, -45 and -120. Next, the spray arcs open over 400 ms while the trail draws over 400 ms
     * after a 200 ms delay. Then the spray fades over 400 ms. Last, after a 300 ms delay, the
     * whale rises back to -30 over 700 ms.
     */
    private void buildWhaleAnimator()
    {
        // The property "whale_offset" resolves to setWhale_offset.
        ObjectAnimator whaleDrop = ObjectAnimator.ofFloat(this, "whale_offset", -30, -90, -45, -120);
        whaleDrop.setDuration(1700);
        ObjectAnimator sprayHide =
                ObjectAnimator.ofFloat(this, "sprayAlpha", 250, 0);
        sprayHide.setDuration(400);
        ObjectAnimator scaleOne = ObjectAnimator.ofFloat(this, "angleOne", 0, 180);
        scaleOne.setDuration(400);
        scaleOne.addListener(new AnimatorListenerAdapter()
        {
            @Override

            public void onAnimationStart(Animator animation)
            {
                // Restores full spray alpha, which the previous cycle's fade left at 0.
                setSprayAlpha(250);
            }
        });
        ObjectAnimator trailEnd = ObjectAnimator.ofFloat(this, "quadXOffset", 0, 1);
        trailEnd.setDuration(400);
        trailEnd.setStartDelay(200);
        trailEnd.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator whaleHide =
                ObjectAnimator.ofFloat(this, "whale_offset", -120, -30);
        whaleHide.setDuration(700);
        whaleHide.setStartDelay(300);
        whaleHide.addListener(new AnimatorListenerAdapter()
        {
            @Override

            public void onAnimationStart(Animator animation)
            {
                super.onAnimationStart(animation);
                // Zeroing these hides the spray arcs and the trail while the whale rises.
                setAngleOne(0);
                setQuadXOffset(0);
            }
        });
        whaleAnimator = new AnimatorSet();
        AnimatorSet sprayScale = new AnimatorSet();
        sprayScale.play(scaleOne).with(trailEnd);
        whaleAnimator.playSequentially(whaleDrop, sprayScale, sprayHide, whaleHide);
        whaleAnimator.addListener(new AnimatorListenerAdapter()
        {
            @Override

            public void onAnimationCancel(Animator animation)
            {
                super.onAnimationCancel(animation);
                animation.end();
            }
            @Override

            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                // Restarting from the end listener loops the sequence for as long as the main set
                // is running.
                if (running)
                {
                    animation.start();
                }
            }
        });
    }
    /**
     * Draws the whale centered horizontally at whaleOffset from the vertical center. While
     * quadXOffset is non-zero it then draws the spray and trail, passing the whale's top-left
     * corner before any other step overwrites the shared bounds.
     */
    private void drawWhale(Canvas canvas)
    {
        if (whaleDrawable == null)
        {
            whaleDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_whale);
        }
        if (whaleDrawable != null)
        {
            drawableWidth = dpToPx(whaleDrawable.getIntrinsicWidth());
            drawableHeight = dpToPx(whaleDrawable.getIntrinsicHeight());
            drawableLeft = (viewWidth - drawableWidth) / 2;
            drawableRight = drawableLeft + drawableWidth;
            drawableTop = (int) (viewHeight / 2 + whaleOffset);
            drawableBottom = drawableTop + drawableHeight;
            whaleDrawable.setBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
            whaleDrawable.draw(canvas);
            if (quadXOffset!=0)
            {
                drawSprayArcs(canvas, drawableLeft, drawableTop);
                // The trail origin is 82 px left of and 190 px above the view center; only the
                // value from the first call is used.
                drawTrail(canvas, viewWidth/2 - 82,(viewHeight/2 - 190));
            }
        }
    }
    private void drawLines(Canvas canvas)
    {
        if (line1Drawable == null)
        {
            line1Drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_loading_line_1);
        }
        if (line1Drawable != null)
        {
            drawableWidth = dpToPx(line1Drawable.getIntrinsicWidth());
            drawableHeight = dpToPx(line1Drawable.getIntrinsicHeight());
            drawableLeft = (int) ((viewWidth - drawableWidth) / 2 + markXOffset);
            drawableRight = drawableLeft + drawableWidth;
            drawableTop = viewHeight / 2;
            drawableBottom = drawableTop + drawableHeight;
            line1Drawable.setBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
            line1Drawable.draw(canvas);
            if (line2Drawable == null)
            {
                line2Drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_loading_line_2);
            }
            if (line2Drawable != null)
            {
                drawableWidth = dpToPx(line2Drawable.getIntrinsicWidth());
                drawableHeight = dpToPx(line2Drawable.getIntrinsicHeight());
                drawableLeft = (int) ((viewWidth - drawableWidth) / 2 - markXOffset + 30);
                drawableRight = drawableLeft + drawableWidth;
                drawableTop = viewHeight / 2 + 50;
                drawableBottom = drawableTop + drawableHeight;
                line2Drawable.setBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
                line2Drawable.draw(canvas);
                if (line3Drawable == null)
                {
                    line3Drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_loading_line_3);
                }
                if (line3Drawable != null)
                {
                    drawableWidth = dpToPx(line3Drawable.getIntrinsicWidth());
                    drawableHeight = dpToPx(line3Drawable.getIntrinsicHeight());
                    drawableLeft = (int) ((viewWidth - drawableWidth) / 2 - markXOffset / 3);
                    drawableRight = drawableLeft + drawableWidth;
                    drawableTop = viewHeight / 2 + 100;
                    drawableBottom = drawableTop + drawableHeight;
                    line3Drawable.setBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
                    line3Drawable.draw(canvas);
                }
            }
        }
    }
    /**
     * Draws the shader drawable last, centered horizontally with its top at the vertical center.
     */
    private void drawShader(Canvas canvas)
    {
        if (shaderDrawable == null)
        {
            shaderDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_loading_shader);
        }
        if (shaderDrawable != null)
        {
            drawableWidth = dpToPx(shaderDrawable.getIntrinsicWidth());
            drawableHeight = dpToPx(shaderDrawable.getIntrinsicHeight());
            drawableLeft = (viewWidth - drawableWidth) / 2;
            drawableRight = drawableLeft + drawableWidth;
            drawableTop = (int) (viewHeight / 2);
            drawableBottom = drawableTop + drawableHeight;
            shaderDrawable.setBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
            shaderDrawable.draw(canvas);
        }
    }
    /**
     * Divides the value by display density and rounds to the nearest integer; at density 3.0, an
     * intrinsic width of 300 gives (int)(100 + 0.5) = 100.
     */
    public int dpToPx(float dp)
    {
        final float density = getResources().getDisplayMetrics().density;
        return (int) (dp / density + 0.5f);
    }

    /**
     * Ends the animation and drops the animators, drawables and paths. Drawables and paths are
     * rebuilt lazily on the next draw, but the animators are not recreated, so the scene stays
     * still afterwards.
     */
    public void release()
    {
        if (mainAnimator != null)
        {
            // Ending the set fires its end listener, which clears running so the whale sequence
            // does not restart.
            mainAnimator.end();
        }
        mainAnimator = null;
        whaleAnimator = null;
        seaDrawable = null;
        whaleDrawable = null;
        line1Drawable = null;
        line2Drawable = null;
        line3Drawable = null;
        fishesDrawable = null;
        bubbleOneDrawable = null;
        bubbleTwoDrawable = null;
        shaderDrawable = null;
        trailPath = null;
        arcPath = null;
    }
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Reads the size once both values are available; while either is zero, later draws keep
        // retrying.
        if (viewWidth == 0 || viewHeight == 0)
        {
            viewWidth = getWidth();
            viewHeight = getHeight();
        }
        try
        {
            drawScene(canvas);
        }
        catch (OutOfMemoryError e)
        {
            e.printStackTrace();
            release();
        }
    }
    /**
     * The setters for angleOne and the bubble offsets only store the value; redraws come from the
     * setters that invalidate.
     */
    public void setAngleOne(float angleOne)
    {
        this.angleOne = angleOne;
    }

    public void setBubbleOneOffset(float bubbleOneOffset)
    {
        this.bubbleOneOffset = bubbleOneOffset;
    }

    public void setBubbleTwoOffset(float bubbleTwoOffset)
    {
        this.bubbleTwoOffset = bubbleTwoOffset;
    }

    /**
     * Invalidates only when the value actually changes, which avoids redundant redraws.
     */
    public void setMarkXOffset(float markXOffset)
    {
        needsRedraw = this.markXOffset != markXOffset;
        this.markXOffset = markXOffset;
        if (needsRedraw)
        {
            invalidate();
        }
    }

    public void setQuadXOffset(float quadXOffset)
    {
        needsRedraw = this.quadXOffset != quadXOffset;

        this.quadXOffset = quadXOffset;
        if (needsRedraw)
        {
            invalidate();
        }
    }

    public void setSprayAlpha(float sprayAlpha)
    {
        needsRedraw = this.sprayAlpha != sprayAlpha;
        this.sprayAlpha = sprayAlpha;
        if (needsRedraw)
        {
            invalidate();
        }
    }
    /**
     * Scratch flag shared by the invalidating setters; its value means something only inside the
     * setter that just wrote it.
     */
    boolean needsRedraw = false;
    /**
     * The name matches the animated property "whale_offset" used in buildWhaleAnimator.
     */
    public void setWhale_offset(float whaleOffset)
    {
        needsRedraw = this.whaleOffset != whaleOffset;
        this.whaleOffset = whaleOffset;
        if (needsRedraw)
        {
            invalidate();
        }
    }
}
