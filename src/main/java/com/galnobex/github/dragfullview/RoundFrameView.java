package com.galnobex.github.dragfullview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.alvilia.androidtools.R;
import com.galnobex.github.dragfullview.a.DragControl;
import com.galnobex.github.dragfullview.a.DragListener;

/**
 * Full-screen host of marker drags. A marker pressed anywhere inside it hands the drag over
 * through {@link #onDragStart}: from then on this frame takes the gesture, draws the marker under
 * the finger, tied to its place by a band that thins as it stretches. Dropped after the band has
 * snapped, the marker is hidden ({@link DragControl#hide()}); dropped before, it is shown again at
 * its place ({@link DragControl#show()}).
 */
public class RoundFrameView extends FrameLayout implements DragListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path bandPath = new Path();
    private final int[] location = new int[2];
    private final float radius;
    private final float maxStretch;
    private DragControl control;
    private float originX;
    private float originY;
    private float touchX;
    private float touchY;
    private boolean snapped;

    public RoundFrameView(Context context) {
        this(context, null);
    }

    public RoundFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 10 * density;
        maxStretch = 80 * density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.color_drag_red));
        setWillNotDraw(false);
    }

    /**
     * Starts dragging the marker whose centre is at (x, y) in window coordinates.
     */
    @Override
    public void onDragStart(MotionEvent event, int x, int y, DragControl control) {
        getLocationInWindow(location);
        this.control = control;
        originX = x - location[0];
        originY = y - location[1];
        touchX = event.getRawX() - location[0];
        touchY = event.getRawY() - location[1];
        snapped = false;
        invalidate();
    }

    public boolean isDragging() {
        return control != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a drag runs, the rest of the gesture comes here instead of to the marker.
        return isDragging() || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isDragging()) {
            return super.onTouchEvent(event);
        }
        touchX = event.getRawX() - location[0];
        touchY = event.getRawY() - location[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (stretch() > maxStretch) {
                    snapped = true;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                finishDrag(snapped && stretch() > maxStretch);
                break;
            case MotionEvent.ACTION_CANCEL:
                finishDrag(false);
                break;
            default:
                break;
        }
        return true;
    }

    private float stretch() {
        return (float) Math.hypot(touchX - originX, touchY - originY);
    }

    private void finishDrag(boolean dismissed) {
        DragControl finished = control;
        control = null;
        invalidate();
        if (dismissed) {
            finished.hide();
        } else {
            finished.show();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!isDragging()) {
            return;
        }
        float distance = stretch();
        if (!snapped && distance > 0) {
            // The marker's place keeps a dot that shrinks as the band stretches; the band runs
            // from it to the finger and narrows in its middle.
            float originRadius = radius * Math.max(0.3f, 1 - distance / maxStretch);
            canvas.drawCircle(originX, originY, originRadius, paint);
            float sin = (touchY - originY) / distance;
            float cos = (touchX - originX) / distance;
            float midX = (originX + touchX) / 2;
            float midY = (originY + touchY) / 2;
            bandPath.reset();
            bandPath.moveTo(originX - originRadius * sin, originY + originRadius * cos);
            bandPath.quadTo(midX, midY, touchX - radius * sin, touchY + radius * cos);
            bandPath.lineTo(touchX + radius * sin, touchY - radius * cos);
            bandPath.quadTo(midX, midY, originX + originRadius * sin, originY - originRadius * cos);
            bandPath.close();
            canvas.drawPath(bandPath, paint);
        }
        canvas.drawCircle(touchX, touchY, radius, paint);
    }
}
