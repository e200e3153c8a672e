/*
 * Animates the button's background between two states that AnimatorBuilder writes straight into
 * its fields; any field not set stays 0, so an unset duration means an instant change. start plays
 * four animators together over one duration: a width animator that sets the GradientDrawable's
 * bounds by hand, colour and corner radius animators that drive the GradientDrawable through its
 * setters, and a stroke colour animator that goes through StrokeController. When the set ends the
 * optional AnimationCallback is called.
 */
package com.alvilia.androidtools.view.circles;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Morphs the button's background: its width (kept centred), corner radius, fill colour and stroke
 * colour change together. Shrinking insets the shape by the padding, growing takes it back out.
 */
public class MorphingAnimation {

    private final View view;
    private final StrokeController drawable;
    private AnimationCallback listener;
    private int duration;
    private int fromWidth;
    private int toWidth;
    private int fromColor;
    private int toColor;
    private int fromStrokeColor;
    private int toStrokeColor;
    private float fromCornerRadius;
    private float toCornerRadius;
    private float padding;
    private boolean square;

    /**
     * Private: instances come only from AnimatorBuilder.
     */
    private MorphingAnimation(View view, StrokeController drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    public void start() {
        final GradientDrawable gradient = drawable.getDrawable();
        // The height is read once here and fixed for the whole animation.
        final int height = view.getHeight();
        // The view's background (a state list holding the shape) takes its bounds at the first
        // draw and would then stretch the shape back over the whole view; given them now, the
        // bounds set below stay.
        if (view.getBackground() != null) {
            view.getBackground().setBounds(0, 0, view.getWidth(), height);
        }

        ValueAnimator widthAnimation = ValueAnimator.ofInt(fromWidth, toWidth);
        widthAnimation.addUpdateListener(animation -> {
            int width = (Integer) animation.getAnimatedValue();
            float fraction = animation.getAnimatedFraction();
            int fullWidth = Math.max(fromWidth, toWidth);
            // The shape is centred inside the larger of the two widths: from 400 to 100, a frame
            // at width 250 has offset (400 - 250) / 2 = 75, so it spans 75 to 325.
            int offset = (fullWidth - width) / 2;
            int inset;
            // Shrinking moves the inset from 0 up to padding, growing from padding back down to 0;
            // with padding 10 at fraction 0.5 the inset is 5, and the cast truncates any fraction
            // of a pixel.
            if (square || fromWidth == toWidth) {
                inset = 0;
            } else if (fromWidth > toWidth) {
                inset = (int) (padding * fraction);
            } else {
                inset = (int) (padding * (1 - fraction));
            }
            // The inset applies to all four sides, so the height shrinks along with the width.
            gradient.setBounds(offset + inset, inset, fullWidth - offset - inset, height - inset);
        });

        // ArgbEvaluator blends each channel apart; plain int interpolation of packed colours would
        // pass through unrelated colours.
        ObjectAnimator colorAnimation = ObjectAnimator.ofInt(gradient, "color", fromColor, toColor);
        colorAnimation.setEvaluator(new ArgbEvaluator());

        // The strokeColor property calls StrokeController.setStrokeColor, which reapplies the
        // stroke with the stored width on every frame.
        ObjectAnimator strokeAnimation = ObjectAnimator.ofInt(drawable, "strokeColor", fromStrokeColor, toStrokeColor);
        strokeAnimation.setEvaluator(new ArgbEvaluator());

        ObjectAnimator cornerAnimation = ObjectAnimator.ofFloat(gradient, "cornerRadius", fromCornerRadius, toCornerRadius);

        AnimatorSet animatorSet = new AnimatorSet();
        // The set's duration overrides each child's own duration.
        animatorSet.setDuration(duration);
        animatorSet.playTogether(widthAnimation, colorAnimation, strokeAnimation, cornerAnimation);
        // An AnimatorSet also ends after it is cancelled, so the callback runs in that case as
        // well.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        animatorSet.start();
    }

    /**
     * Each setter writes into one shared instance, and build returns that same instance each time,
     * so setters called after build still change it.
     */
    public static class AnimatorBuilder {

        private final MorphingAnimation animation;

        public AnimatorBuilder(View view, StrokeController drawable) {
            animation = new MorphingAnimation(view, drawable);
        }

        public AnimatorBuilder setDuration(int duration) {
            animation.duration = duration;
            return this;
        }

        public AnimatorBuilder setListener(AnimationCallback listener) {
            animation.listener = listener;
            return this;
        }

        public AnimatorBuilder setFromWidth(int fromWidth) {
            animation.fromWidth = fromWidth;
            return this;
        }

        public AnimatorBuilder setToWidth(int toWidth) {
            animation.toWidth = toWidth;
            return this;
        }

        public AnimatorBuilder setFromColor(int fromColor) {
            animation.fromColor = fromColor;
            return this;
        }

        public AnimatorBuilder setToColor(int toColor) {
            animation.toColor = toColor;
            return this;
        }

        public AnimatorBuilder setFromStrokeColor(int fromStrokeColor) {
            animation.fromStrokeColor = fromStrokeColor;
            return this;
        }

        public AnimatorBuilder setToStrokeColor(int toStrokeColor) {
            animation.toStrokeColor = toStrokeColor;
            return this;
        }

        public AnimatorBuilder setFromCornerRadius(float fromCornerRadius) {
            animation.fromCornerRadius = fromCornerRadius;
            return this;
        }

        public AnimatorBuilder setToCornerRadius(float toCornerRadius) {
            animation.toCornerRadius = toCornerRadius;
            return this;
        }

        public AnimatorBuilder setPadding(float padding) {
            animation.padding = padding;
            return this;
        }

        /**
         * In square mode the shape always fills the whole button.
         */
        public AnimatorBuilder setSquare(boolean square) {
            animation.square = square;
            return this;
        }

        public MorphingAnimation build() {
            return animation;
        }
    }
}
