/*
 * Moves the content and the header together by one offset, currentPos, driven by touch while
 * dragging and by a ValueAnimator after a release or refreshComplete(). A byte status walks from
 * INIT to PREPARE on the first move, to LOADING on a release past the refresh offset, to COMPLETE
 * on refreshComplete(), and back to INIT when the offset returns to zero from PREPARE or COMPLETE.
 * Every offset change goes through movePos, which fires the UI handlers' callbacks. The touch code
 * only takes over a gesture that moves down past the touch slop while the PTR callback allows a
 * pull.
 */
package com.galnobex.module.recycle.fix_container;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.galnobex.module.recycle.fix_container.api.PTRCallback;
import com.galnobex.module.recycle.fix_container.api.PTRContainer;
import com.galnobex.module.recycle.fix_container.api.PTRUIHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh container. Its child from the layout (a RecyclerView, or a layout holding one)
 * is the content; pulled down at its top, the content moves down and shows the header above it.
 * Released past the header height times ptr_ratio_of_header_height_to_refresh, the header stays
 * and the PTR handler's onRefreshBegin runs until refreshComplete() closes it.
 */
public class PTRRecyclerContainer extends FrameLayout implements PTRContainer {
    /**
     * These are also the status values handed to onUIPositionChange.
     */
    private static final byte STATUS_INIT = 1;
    private static final byte STATUS_PREPARE = 2;
    private static final byte STATUS_LOADING = 3;
    private static final byte STATUS_COMPLETE = 4;
    /**
     * Pixels of finger travel per pixel the content moves.
     */
    private static final float RESISTANCE = 1.7f;

    private final List<PTRUIHandler> uiHandlers = new ArrayList<>();
    private final int touchSlop;
    private final float ratioOfHeaderHeightToRefresh;
    private final int durationToClose;
    private final int durationToCloseHeader;
    private PTRCallback ptrHandler;
    private View headerView;
    private byte status = STATUS_INIT;
    /**
     * How far the content is moved down, in pixels.
     */
    private int currentPos;
    /**
     * downY is where the gesture began, for the slop test; lastY is the previous move, so each
     * move adds only its own delta.
     */
    private float downY;
    private float lastY;
    private boolean dragging;
    private ValueAnimator animator;

    public PTRRecyclerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ViewAttrIds.StyleableIds.PTRLMRecyclerContainer);
        // Defaults: refresh at 1.2 header heights, 200 ms to settle after a release, 1000 ms to
        // close after refreshComplete().
        ratioOfHeaderHeightToRefresh = a.getFloat(ViewAttrIds.StyleableIds.PTRLMRecyclerContainer_ptr_ratio_of_header_height_to_refresh, 1.2f);
        durationToClose = a.getInt(ViewAttrIds.StyleableIds.PTRLMRecyclerContainer_ptr_duration_to_close, 200);
        durationToCloseHeader = a.getInt(ViewAttrIds.StyleableIds.PTRLMRecyclerContainer_ptr_duration_to_close_header, 1000);
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setPTRHandler(PTRCallback handler) {
        ptrHandler = handler;
    }

    @Override
    public void setHeaderView(View header) {
        if (header == headerView) {
            return;
        }
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        // A header without layout params is as wide as the container and as tall as it needs.
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // Index 0 keeps the header out of getContentView's pick and draws it before the content.
        addView(header, 0);
    }

    @Override
    public void addPTRUIHandler(PTRUIHandler handler) {
        // contains uses equals, so an equal handler is not added twice and gets each callback
        // once.
        if (!uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    @Override
    public void refreshComplete() {
        if (status != STATUS_LOADING) {
            return;
        }
        // COMPLETE blocks new pulls until the close animation reaches zero and resetAtTop returns
        // to INIT.
        status = STATUS_COMPLETE;
        for (PTRUIHandler handler : uiHandlers) {
            handler.onUIRefreshComplete(this);
        }
        animateTo(0, durationToCloseHeader);
    }

    @Override
    public void setContentPadding(int left, int top, int right, int bottom) {
        // The list's padding is room for its last rows to scroll past; rows still draw inside it.
        RecyclerView list = LoadMoreTrigger.findRecyclerView(getContentView());
        list.setPadding(left, top, right, bottom);
        list.setClipToPadding(false);
    }

    private View getContentView() {
        // The first child that is not the header, in index order, is the content.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView) {
                return child;
            }
        }
        return null;
    }

    private int getOffsetToRefresh() {
        // For example a 100 px header with ratio 1.2 gives 120 px; the header must be set and
        // measured.
        return Math.round(headerView.getHeight() * ratioOfHeaderHeightToRefresh);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout can change the header's height, on which its translation depends, so the offset
        // is reapplied after each pass.
        applyPosition();
    }

    /**
     * The header sits right above the content, which is moved down by currentPos.
     */
    private void applyPosition() {
        if (headerView != null) {
            // At 0 the header is shifted its full height up, out of sight; for a 100 px header at
            // currentPos 40 it is shifted by -60.
            headerView.setTranslationY(currentPos - headerView.getHeight());
        }
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(currentPos);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackGesture(ev);
        // Once dragging, the event is taken from the child list and the rest of the gesture comes
        // to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackGesture(ev);
        // Returns true so a gesture that reached this view, for example when no child took the
        // down event, keeps coming here.
        return true;
    }

    private void trackGesture(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Finger travel is scaled down: 17 px down moves the content round(17 / 1.7) =
                    // 10 px, and movePos clamps at 0, so pushing up stops at the top.
                    movePos(currentPos + Math.round((y - lastY) / RESISTANCE));
                    lastY = y;
                } else if (y - downY > touchSlop && canStartPull()) {
                    dragging = true;
                    // Counting from here, not from downY, keeps the slop distance from making the
                    // content jump.
                    lastY = y;
                    if (animator != null) {
                        // Catches the header while it is still settling or closing, so the finger
                        // takes over from the animated position.
                        animator.cancel();
                    }
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a pull is released here; a tap or a list scroll leaves the offset alone.
                if (dragging) {
                    dragging = false;
                    onRelease();
                }
                break;
        }
    }

    private boolean canStartPull() {
        // No pull starts during LOADING or COMPLETE, or before a header and callback are set.
        return headerView != null && ptrHandler != null
                && (status == STATUS_INIT || status == STATUS_PREPARE)
                && ptrHandler.canRefresh(this, headerView, getContentView());
    }

    private void onRelease() {
        // A release short of the offset, for example 100 px against 120, just closes; status stays
        // PREPARE until zero resets it.
        if (status == STATUS_PREPARE && currentPos >= getOffsetToRefresh()) {
            status = STATUS_LOADING;
            // Started before the callbacks, so a refreshComplete() made inside them wins.
            animateTo(headerView.getHeight(), durationToClose);
            for (PTRUIHandler handler : uiHandlers) {
                handler.onUIRefreshBegin(this);
            }
            ptrHandler.onRefreshBegin(this);
        } else {
            animateTo(0, durationToClose);
        }
    }

    private void animateTo(int target, int duration) {
        if (animator != null) {
            animator.cancel();
        }
        // At the target movePos would not run, so the reset check it makes at its end is made here
        // instead.
        if (currentPos == target) {
            resetAtTop();
            return;
        }
        animator = ValueAnimator.ofInt(currentPos, target);
        animator.setDuration(duration);
        // Each frame goes through movePos with dragging false, so handlers see isUnderTouch false
        // during the animation.
        animator.addUpdateListener(animation -> movePos((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    private void movePos(int pos) {
        // Negative offsets become 0; an unchanged offset fires no callbacks.
        pos = Math.max(0, pos);
        if (pos == currentPos) {
            return;
        }
        int last = currentPos;
        currentPos = pos;
        // The first move from rest fires onUIRefreshPrepare before any position change.
        if (status == STATUS_INIT) {
            status = STATUS_PREPARE;
            for (PTRUIHandler handler : uiHandlers) {
                handler.onUIRefreshPrepare(this);
            }
        }
        applyPosition();
        for (PTRUIHandler handler : uiHandlers) {
            handler.onUIPositionChange(this, dragging, status, last, pos, getOffsetToRefresh());
        }
        // Called last, so handlers see the move to zero before onUIReset.
        resetAtTop();
    }

    private void resetAtTop() {
        // LOADING is not reset here, so the header stays open until refreshComplete().
        if (currentPos == 0 && (status == STATUS_PREPARE || status == STATUS_COMPLETE)) {
            status = STATUS_INIT;
            for (PTRUIHandler handler : uiHandlers) {
                handler.onUIReset(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
