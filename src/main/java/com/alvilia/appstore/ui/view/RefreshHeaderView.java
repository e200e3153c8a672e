/*
 * Pull-to-refresh header that flips an arrow as the pull crosses the refresh threshold and swaps
 * the arrow for a loading view while refreshing. arrowView and loadingView are never assigned
 * here; a subclass such as ProgressRhombusView must fill them before any callback arrives.
 */
package com.alvilia.appstore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnobex.github.edgeloadingview.EdgeLoadingView;
import com.galnobex.module.recycle.fix_container.api.PTRContainer;
import com.galnobex.module.recycle.fix_container.api.PTRUIHandler;

/**
 * default refresh header view
 */
public class RefreshHeaderView extends LinearLayout implements PTRUIHandler {

    ImageView arrowView;
    EdgeLoadingView loadingView;
    //===============================animation====================================
    private RotateAnimation flipDownAnimation = new RotateAnimation(
            0, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    /**
     * Both animations run once over 200 ms and keep their end rotation through fillAfter: flipDown
     * turns 0 to 180 degrees, flipUp turns 180 to 360.
     */
    private RotateAnimation flipUpAnimation;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(200);
        flipDownAnimation.setFillAfter(true);
        flipDownAnimation.setRepeatCount(0);

        flipUpAnimation = new RotateAnimation(180f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(200);
        flipUpAnimation.setFillAfter(true);
        flipUpAnimation.setRepeatCount(0);
    }

    /**
     * Plays the 180-to-360 turn, bringing the arrow back to its starting orientation.
     */
    private void rotateArrowDown(PTRContainer handler){
        arrowView.startAnimation(flipUpAnimation);
    }

    private void rotateArrowUp(PTRContainer handler){
        arrowView.startAnimation(flipDownAnimation);
    }

    @Override
    public void onUIReset(PTRContainer handler) {

    }

    @Override
    public void onUIPositionChange(PTRContainer handler, boolean isPullState, byte status, int refreshOffset, int next, int toRefreshTargetOffset) {
        // Fires only on the step that crosses the threshold while pulling with status 2. With
        // toRefreshTargetOffset 100, going from 90 to 105 flips up, and going from 105 back to 95
        // flips down.
        if(next >= toRefreshTargetOffset && refreshOffset < toRefreshTargetOffset && isPullState && status == 2){
            rotateArrowUp(handler);
        }

        if(next <= toRefreshTargetOffset && refreshOffset > toRefreshTargetOffset && isPullState && status == 2){
            rotateArrowDown(handler);
        }
    }

    @Override
    public void onUIRefreshPrepare(PTRContainer handler) {
        arrowView.setVisibility(VISIBLE);
        loadingView.setVisibility(INVISIBLE);
    }

    @Override
    public void onUIRefreshBegin(PTRContainer handler) {
        // Clearing the animation drops the kept rotation, so the arrow starts unrotated next time.
        arrowView.clearAnimation();
        arrowView.setVisibility(INVISIBLE);
        loadingView.setVisibility(VISIBLE);
        loadingView.startLoading();
    }

    @Override
    public void onUIRefreshComplete(PTRContainer handler) {
        loadingView.stopLoading();
        loadingView.setVisibility(INVISIBLE);
    }
}
