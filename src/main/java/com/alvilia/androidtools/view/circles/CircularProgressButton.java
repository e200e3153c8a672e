/*
 * A button that morphs its background between idle, progress, complete, error and waiting looks,
 * and draws a progress indicator while in progress. Callers drive it with setProgress (-2 waiting,
 * -1 error, 0 idle, 1 to max-1 progress, max or more complete), or with setStatus2/setStatus3,
 * which map an integer status code to one of those values plus a label. setProgress picks an
 * animate* method from the current ButtonState and the target. Each one runs a MorphingAnimation
 * on the shared backgroundDrawable and sets animating. When the animation ends, a show* callback
 * or resetAnimation sets the new state, text colour, stroke and label. onDraw draws the indicator
 * only in PROGRESS state with no morph running, and saved state replays setProgress on restore.
 */
package com.alvilia.androidtools.view.circles;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.StateSet;
import android.widget.Button;

import com.alvilia.androidtools.R;
import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.androidtools.encoding.FormatUtils;
import com.alvilia.androidtools.helper.AppLogger;

import java.io.Serializable;

public class CircularProgressButton extends Button implements Serializable {
    /**
     * End-of-animation callbacks passed to the morph builders; each one fixes the ButtonState that
     * the finished morph leads into.
     */
    private final AnimationCallback progressAnimations;
    private final AnimationCallback idleAnimations;
    private final AnimationCallback errorAnimations;
    private final AnimationCallback waitAnimations;
    /**
     * Ends the morph into the progress circle: it re-enables the button, clears animating and
     * enters PROGRESS, so onDraw can start drawing the indicator.
     */
    private final AnimationCallback resetAnimation;
    /**
     * Only the enabled colour of each list feeds the morph animations; idleColors also supplies
     * the pressed, focused and disabled entries of the state selector.
     */
    private ColorStateList idleColors;
    private ColorStateList completeColors;
    private ColorStateList errorColors;
    private ColorStateList waitColors;
    /**
     * Background colour while in progress: resetToProgressText animates to it, and animateStatus
     * starts from it when leaving progress.
     */
    private int colorProgress;
    /**
     * Indicator colour of the arc and indeterminate drawables, and the starting stroke colour when
     * a morph leaves the progress circle.
     */
    private int colorIndicator;
    private int colorIndicatorBackground;
    private StateListDrawable backgroundSelector;
    private String idleText;
    private String progressText;
    /**
     * Set to 100 in init. A progress at or above it counts as complete, and it is the divisor for
     * the arc sweep angle.
     */
    private int maxProgress;
    private int progress;
    private int iconComplete;
    private int iconError;
    private int iconPause;
    private int iconContinue;
    private ButtonState state;
    /**
     * Label applied by the show* callbacks, and only when it is non-empty; setStatus2 fills it
     * with a caller text or a default.
     */
    private String statusText;
    private int strokeColorIdle;
    private int strokeColorComplete;
    private int strokeColorError;
    private int strokeColorWait;
    private float cornerRadius;
    /**
     * Raw value of 2 used for the background stroke and the indeterminate ring; the arc drawable
     * instead converts 2 dp to pixels itself.
     */
    private int strokeWidth;
    private IndeterminateDrawable indeterminateDrawable;
    private ArcProgressDrawable arcDrawable;
    private CircleProgressDrawable squareDrawable;
    /**
     * Shared default-state background. It is the WILD_CARD entry of backgroundSelector and the
     * drawable every morph mutates, so colour and stroke changes show whenever no pressed, focused
     * or disabled entry matches.
     */
    private StrokeController backgroundDrawable;
    private int paddingProgress;
    /**
     * Picks a 100 ms instead of a 200 ms morph. Each animate* method resets it after starting, so
     * it applies to one animation only.
     */
    private boolean quickTransition;
    /**
     * True from the start of a morph until its callback runs; it suppresses indicator drawing in
     * onDraw and can make setProgress ignore calls.
     */
    private boolean animating;
    /**
     * Timestamps of the current and previous setStatus2 calls; setProgress compares them to decide
     * whether to drop calls made during an animation.
     */
    private long statusTime;
    private long previousStatusTime;
    /**
     * Icon resource currently given to the arc drawable; drawArc compares against it so it swaps
     * icons only on change.
     */
    private int currentIcon;

    /**
     * A negated attribute matches when the view is not enabled, so this state set selects the
     * disabled look in the StateListDrawable.
     */
    private final int[] disabledState = {-android.R.attr.state_enabled};
    private final int[] pressedState = {android.R.attr.state_pressed};
    /**
     * Defaults to indeterminate, so the square and arc indicators are drawn only after
     * setIndeterminateProgressMode(false).
     */
    private boolean indeterminateMode = true;
    private boolean squareProgress = false;

    /**
     * All three constructors build the same callbacks and then call init; they differ only in the
     * super constructor used.
     */
    public CircularProgressButton(Context context) {
        super(context);
        progressAnimations = this::showComplete;
        idleAnimations = this::showIdle;
        errorAnimations = this::showError;
        waitAnimations = this::showWait;
        resetAnimation = new AnimationCallback() {
            @Override
            public void onAnimationEnd() {
                setEnabled(true);
                animating = false;
                state = ButtonState.PROGRESS;
                if (progress == 0) {
                    invalidate();
                }
            }
        };
        // Starts the status cache at 0, which setStatus2 treats as the previous code on its first
        // call.
        cacheStatus = 0;
        init(context, null);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressAnimations = this::showComplete;
        idleAnimations = this::showIdle;
        errorAnimations = this::showError;
        waitAnimations = this::showWait;
        resetAnimation = new AnimationCallback() {
            @Override
            public void onAnimationEnd() {
                setEnabled(true);
                animating = false;
                state = ButtonState.PROGRESS;
                if (progress == 0) {
                    invalidate();
                }
            }
        };
        cacheStatus = 0;
        init(context, attrs);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        progressAnimations = this::showComplete;
        idleAnimations = this::showIdle;
        errorAnimations = this::showError;
        waitAnimations = this::showWait;
        resetAnimation = new AnimationCallback() {
            @Override
            public void onAnimationEnd() {
                setEnabled(true);
                animating = false;
                state = ButtonState.PROGRESS;
                if (progress == 0) {
                    invalidate();
                }
            }
        };
        cacheStatus = 0;
        init(context, attrs);
    }

    /**
     * Returns 0 (transparent) when the list has no entry matching the state.
     */
    private int colorForEnabled(ColorStateList colors) {
        return colors.getColorForState(ENABLED_STATE_SET, 0);
    }

    private int colorForPressed(ColorStateList colors) {
        return colors.getColorForState(pressedState, 0);
    }

    private int colorForFocused(ColorStateList colors) {
        return colors.getColorForState(FOCUSED_STATE_SET, 0);
    }

    private int colorForDisabled(ColorStateList colors) {
        return colors.getColorForState(disabledState, 0);
    }

    /**
     * In square mode the corner radius and full width stay fixed and only the fill and stroke
     * colours animate; otherwise the shape morphs between the given widths and radii.
     */
    private void animateProgress(float from, float to, int fromWidth, int toWidth,
                                 int colorFrom, int colorTo, int colorStrokeFrom, int colorStrokeTo, AnimationCallback callback) {
        animating = true;
        if (squareProgress) {
            new MorphingAnimation.AnimatorBuilder(this, backgroundDrawable)
                    .setFromCornerRadius(cornerRadius).setToCornerRadius(cornerRadius)
                    .setPadding((float) paddingProgress)
                    .setFromWidth(getWidth()).setToWidth(getWidth())
                    .setToColor(colorTo).setFromColor(colorFrom)
                    .setFromStrokeColor(colorStrokeFrom).setToStrokeColor(colorStrokeTo)
                    .setListener(callback)
                    .setSquare(squareProgress)
                    .setDuration(quickTransition ? 100 : 200)
                    .build().start();
        } else {
            new MorphingAnimation.AnimatorBuilder(this, backgroundDrawable)
                    .setFromCornerRadius(from).setToCornerRadius(to)
                    .setPadding((float) paddingProgress)
                    .setFromWidth(fromWidth).setToWidth(toWidth)
                    .setToColor(colorTo).setFromColor(colorFrom)
                    .setFromStrokeColor(colorStrokeFrom).setToStrokeColor(colorStrokeTo)
                    .setListener(callback)
                    .setDuration(quickTransition ? 100 : 200)
                    .build().start();
        }
        // Consumes the quick flag so that a later transition goes back to the normal 200 ms unless
        // it is set again.
        quickTransition = false;
    }


    /**
     * Leaves the progress circle. Outside square mode it grows from a height-by-height circle
     * (radius = height) back to full width with cornerRadius; for a 300x60 button that is width 60
     * to 300 and radius 60 to cornerRadius.
     */
    private void animateStatus(int colorFrom, int colorTo, int colorStrokeFrom, int colorStrokeTo, AnimationCallback callback) {
        animating = true;
        if (squareProgress) {
            new MorphingAnimation.AnimatorBuilder(this, backgroundDrawable)
                    .setFromCornerRadius(cornerRadius).setToCornerRadius(cornerRadius)
                    .setPadding((float) paddingProgress)
                    .setFromWidth(getWidth()).setToWidth(getWidth())
                    .setToColor(colorTo).setFromColor(colorFrom)
                    .setFromStrokeColor(colorStrokeFrom).setToStrokeColor(colorStrokeTo)
                    .setListener(callback)
                    .setSquare(squareProgress)
                    .setDuration(quickTransition ? 100 : 200)
                    .build().start();
        } else {
            new MorphingAnimation.AnimatorBuilder(this, backgroundDrawable)
                    .setFromCornerRadius((float) getHeight()).setToCornerRadius(cornerRadius)
                    .setPadding((float) paddingProgress)
                    .setFromWidth(getHeight()).setToWidth(getWidth())
                    .setToColor(colorTo).setFromColor(colorFrom)
                    .setFromStrokeColor(colorStrokeFrom).setToStrokeColor(colorStrokeTo)
                    .setListener(callback)
                    .setDuration(quickTransition ? 100 : 200)
                    .build().start();
        }
        quickTransition = false;
    }

    private int cacheStatus;

    /**
     * Initialize button with default values and styled attributes.
     */
    private void init(Context context, AttributeSet attrs) {
        strokeWidth = 2;
        readAttributes(context, attrs);
        clearIconAndPadding();
        maxProgress = 100;
        this.state = ButtonState.IDLE;

        setText(idleText);
        updateStateDrawable();
        setBackgroundCompat(backgroundSelector);
    }

    /**
     * Reads XML attributes to configure the button.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // Attributes not given in XML fall back to the defaults passed to each getter, including
        // the library's own selector and colour resources.
        TypedArray attributes = obtainStyledAttrs(context, attrs, R.styleable.CircularProgressButton);
        if (attributes != null) {
            try {
                idleText = attributes.getString(R.styleable.CircularProgressButton_cpb_textIdle);
                progressText = attributes.getString(R.styleable.CircularProgressButton_cpb_textProgress);

                iconComplete = attributes.getResourceId(R.styleable.CircularProgressButton_cpb_iconComplete, 0);
                iconError = attributes.getResourceId(R.styleable.CircularProgressButton_cpb_iconError, 0);
                iconPause = attributes.getResourceId(R.styleable.CircularProgressButton_cpb_pause, 0);
                iconContinue = attributes.getResourceId(R.styleable.CircularProgressButton_cpb_continue, 0);
                cornerRadius = attributes.getDimension(R.styleable.CircularProgressButton_cpb_cornerRadius, 0);
                paddingProgress = attributes.getDimensionPixelSize(R.styleable.CircularProgressButton_cpb_paddingProgress, 0);

                int colorBlue, colorWhite, colorGray, colorGreen, colorRed;
                colorBlue = getColorById(R.color.cpb_blue);
                colorWhite = getColorById(R.color.cpb_white);
                colorGray = getColorById(R.color.cpb_grey);
                colorGreen = getColorById(R.color.cpb_green);
                colorRed = getColorById(R.color.cpb_red);

                // Each selector attribute defaults to a library colour-state-list resource, so the
                // four colour lists are set whenever attribute reading succeeds.
                int stateIdle = attributes.getResourceId(R.styleable.CircularProgressButton_cpb_selectorIdle, R.color.cpb_idle_state_selector);
                idleColors = ContextCompat.getColorStateList(getContext(), stateIdle);

                int stateComplete = attributes.getResourceId(R.styleable.CircularProgressButton_cpb_selectorComplete, R.color.cpb_complete_state_selector);
                completeColors = ContextCompat.getColorStateList(getContext(), stateComplete);

                int stateError = attributes.getResourceId(R.styleable.CircularProgressButton_cpb_selectorError, R.color.cpb_error_state_selector);
                errorColors = ContextCompat.getColorStateList(getContext(), stateError);

                int stateWait = attributes.getResourceId(R.styleable.CircularProgressButton_cpb_selector_wait, R.color.cpb_wait_state_selector);
                waitColors = ContextCompat.getColorStateList(getContext(), stateWait);

                colorProgress = attributes.getColor(R.styleable.CircularProgressButton_cpb_colorProgress, colorWhite);
                colorIndicator = attributes.getColor(R.styleable.CircularProgressButton_cpb_colorIndicator, colorBlue);
                colorIndicatorBackground = attributes.getColor(R.styleable.CircularProgressButton_cpb_colorIndicatorBackground, colorGray);
                strokeColorIdle = attributes.getColor(R.styleable.CircularProgressButton_cpb_stroke_color_idle, colorBlue);
                strokeColorComplete = attributes.getColor(R.styleable.CircularProgressButton_cpb_stroke_color_complete, colorGreen);
                strokeColorError = attributes.getColor(R.styleable.CircularProgressButton_cpb_stroke_color_error, colorRed);
                strokeColorWait = attributes.getColor(R.styleable.CircularProgressButton_cpb_stroke_color_wait, colorGray);
                // The arc drawable starts with the pause icon; drawArc replaces it when the status
                // code asks for the continue icon.
                currentIcon = iconPause;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Recycled in finally so the TypedArray is released even when reading throws.
                attributes.recycle();
            }
        }
    }

    /**
     * Obtain typed array from styled attributes
     *
     * @return TypedArray
     */
    protected TypedArray obtainStyledAttrs(Context context, AttributeSet attrs, int[] attrsId) {
        return context.obtainStyledAttributes(attrs, attrsId, 0, 0);
    }

    /**
     * Resolves a color resource.
     *
     * @param id color resource id
     * @return resolved color
     */
    protected int getColorById(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    /**
     * Shows the icon as a left compound drawable and pads the left side so the icon sits centred.
     * For a width of 300 and an icon 48 wide the padding is 150 - 24 = 126. It does nothing if the
     * drawable can't be loaded.
     */
    private void setIcon(int iconId) {
        Drawable doneIcon = ContextCompat.getDrawable(getContext(), iconId);
        if (doneIcon != null) {
            int widthOffset = getWidth() / 2 - doneIcon.getIntrinsicWidth() / 2;
            setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
            setPadding(widthOffset, 0, 0, 0);
        }
    }

    /**
     * Clear drawables and padding for fade in/out effect.
     */
    protected void clearIconAndPadding() {
        // Undoes setIcon, removing the compound drawable and its centring padding.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        setPadding(0, 0, 0, 0);
    }

    /**
     * Create shape drawable with solid color, stroke color and desired corner radius.
     *
     * @return wrapper around a GradientDrawable with solid color and corners.
     */
    private StrokeController createBackground(int color, int strokeColor) {
        // mutate() gives this shape its own state, so setting its colour does not change other
        // drawables loaded from the same resource.
        GradientDrawable shape = ((GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.cpb_background).mutate());
        shape.setColor(color);
        shape.setCornerRadius(cornerRadius);
        StrokeController drawableWrapper = new StrokeController(shape);
        drawableWrapper.setStrokeWidth(strokeWidth);
        drawableWrapper.setStrokeColor(strokeColor);
        return drawableWrapper;
    }

    /**
     * Update state list drawable based on colors for each state.
     */
    private void updateStateDrawable() {
        // All four selector colours come from idleColors; the disabled entry uses the wait stroke
        // colour and the others the idle stroke colour.
        int normalState = colorForEnabled(idleColors);
        int pressedState = colorForPressed(idleColors);
        int focusedState = colorForFocused(idleColors);
        int disAbledState = colorForDisabled(idleColors);

        // The default drawable is created only once and kept, because every morph and
        // setBackgroundColor act on this same instance.
        if (backgroundDrawable == null) {
            backgroundDrawable = createBackground(normalState, strokeColorIdle);
        }

        StrokeController disAbled = createBackground(disAbledState, strokeColorWait);
        StrokeController focused = createBackground(focusedState, strokeColorIdle);
        StrokeController pressed = createBackground(pressedState, strokeColorIdle);
        // StateListDrawable uses the first entry that matches, so pressed wins over focused,
        // focused over disabled, and WILD_CARD must come last as the fallback.
        backgroundSelector = new StateListDrawable();
        backgroundSelector.addState(this.pressedState, pressed.getDrawable());
        backgroundSelector.addState(FOCUSED_STATE_SET, focused.getDrawable());
        backgroundSelector.addState(this.disabledState, disAbled.getDrawable());
        backgroundSelector.addState(StateSet.WILD_CARD, backgroundDrawable.getDrawable());
    }

    /**
     * Changes colours only, keeping the current width and corner radius; it is used for
     * transitions that neither enter nor leave the progress circle.
     */
    private void animateColors(int fromBack, int toBack, int fromStroke, int toStroke, AnimationCallback callback) {
        animating = true;
        new MorphingAnimation.AnimatorBuilder(this, backgroundDrawable)
                .setFromCornerRadius(cornerRadius).setToCornerRadius(cornerRadius)
                .setPadding((float) paddingProgress)
                .setFromWidth(getWidth()).setToWidth(getWidth())
                .setToColor(toBack).setFromColor(fromBack)
                .setFromStrokeColor(fromStroke).setToStrokeColor(toStroke)
                .setListener(callback)
                .setSquare(squareProgress)
                .setDuration(quickTransition ? 100 : 200)
                .build().start();
        quickTransition = false;
    }

    /**
     * Each animateXToY method passes the enabled colour of the source and target lists, their
     * stroke colours and the callback that sets state Y.
     */
    private void animateIdleToWait() {
        animateColors(colorForEnabled(idleColors),
                colorForEnabled(waitColors),
                strokeColorIdle,
                strokeColorWait,
                waitAnimations);
    }

    private void animateCompleteToWait() {
        animateColors(colorForEnabled(completeColors),
                colorForEnabled(waitColors),
                strokeColorComplete,
                strokeColorWait,
                waitAnimations);
    }

    private void animateErrorToWait() {
        animateColors(colorForEnabled(errorColors),
                colorForEnabled(waitColors),
                strokeColorError,
                strokeColorWait,
                waitAnimations);
    }

    /**
     * Transitions that start from progress use animateStatus, starting from colorProgress and the
     * indicator stroke so the circle expands back to the full button.
     */
    private void animateProgressToWait() {
        animateStatus(colorProgress,
                colorForEnabled(waitColors),
                colorIndicator,
                strokeColorWait,
                waitAnimations);
    }

    private void animateIdleToComplete() {
        animateColors(colorForEnabled(idleColors),
                colorForEnabled(completeColors),
                strokeColorIdle, strokeColorComplete, progressAnimations);
    }

    private void animateProgressToComplete() {
        animateStatus(colorProgress,
                colorForEnabled(completeColors),
                colorIndicator,
                strokeColorComplete,
                progressAnimations);
    }

    private void animateWaitToComplete() {
        animateColors(colorForEnabled(waitColors),
                colorForEnabled(completeColors),
                strokeColorWait, strokeColorComplete, progressAnimations);
    }

    /**
     * Same start and end colours; it reruns the complete callback so a new label or icon is
     * applied without a visible colour change.
     */
    private void animateCompleteToComplete() {
        animateColors(colorForEnabled(completeColors),
                colorForEnabled(completeColors),
                strokeColorComplete, strokeColorComplete, progressAnimations);
    }

    private void animateErrorToIdle() {
        animateColors(colorForEnabled(errorColors),
                colorForEnabled(idleColors),
                strokeColorError, strokeColorIdle, idleAnimations);
    }

    private void animateProgressToIdle() {
        animateStatus(colorProgress,
                colorForEnabled(idleColors),
                colorIndicator,
                strokeColorIdle,
                idleAnimations);
    }

    private void animateCompleteToIdle() {
        animateColors(colorForEnabled(completeColors),
                colorForEnabled(idleColors),
                strokeColorComplete, strokeColorIdle, idleAnimations);
    }

    private void animateWaitToIdle() {
        animateColors(colorForEnabled(waitColors),
                colorForEnabled(idleColors),
                strokeColorWait, strokeColorIdle, idleAnimations);
    }

    private void animateIdleToError() {
        animateColors(colorForEnabled(idleColors),
                colorForEnabled(errorColors),
                strokeColorIdle,
                strokeColorError,
                errorAnimations);
    }

    private void animateProgressToError() {
        animateStatus(colorProgress,
                colorForEnabled(errorColors),
                colorIndicator,
                strokeColorError,
                errorAnimations);
    }

    private void animateCompleteToError() {
        animateColors(colorForEnabled(completeColors),
                colorForEnabled(errorColors),
                strokeColorComplete,
                strokeColorError,
                errorAnimations);
    }

    private void animateWaitToError() {
        animateColors(colorForEnabled(waitColors),
                colorForEnabled(errorColors),
                strokeColorWait,
                strokeColorError,
                errorAnimations);
    }


    /**
     * Mark button as in the wait state.
     */
    final void showWait() {
        // Does not re-enable the button, so it stays disabled as setProgress(-2) or status 1 in
        // square mode left it.
        animating = false;
        this.state = ButtonState.WAITING;
        // In square mode the text is white; otherwise it takes the state's stroke colour. The
        // other show* callbacks follow the same rule.
        if (squareProgress) {
            setTextColor(getColorById(R.color.cpb_white));
        } else {
            setTextColor(strokeColorWait);
        }
        backgroundDrawable.setStrokeColor(strokeColorWait);
        // An empty label leaves the current text unchanged.
        if (!FormatUtils.isEmpty(statusText)) {
            setText(statusText);
        }
        AppLogger.d("Sola_Progress", "wait listener [" + this.state + "]");

    }

    /**
     * Mark button as in the error state. Used for fade in callback.
     */
    final void showError() {
        setEnabled(true);
        animating = false;
        // The icon replaces the text only when an error icon is configured; a non-empty statusText
        // is then set afterwards, so label and icon show together.
        if (iconError != 0) {
            setText(null);
            setIcon(iconError);
        }
        this.state = ButtonState.ERROR;
        if (squareProgress) {
            setTextColor(getColorById(R.color.cpb_white));
        } else {
            setTextColor(strokeColorError);
        }
        backgroundDrawable.setStrokeColor(strokeColorError);
        if (!FormatUtils.isEmpty(statusText)) {
            setText(statusText);
        }

        AppLogger.d("Sola_Progress", "error listener [" + this.state + "],back[" + backgroundDrawable.getStrokeColor() + "]");
    }

    /**
     * Mark button as in idle state. Used for fade in callback.
     */
    final void showIdle() {
        setEnabled(true);
        // Removes any icon and padding left by a previous complete or error state before showing
        // the idle text.
        clearIconAndPadding();
        animating = false;
        this.state = ButtonState.IDLE;
        if (squareProgress) {
            setTextColor(getColorById(R.color.cpb_white));
        } else {
            setTextColor(strokeColorIdle);
        }
        backgroundDrawable.setStrokeColor(strokeColorIdle);
        if (!FormatUtils.isEmpty(statusText)) {
            setText(statusText);
        }
        AppLogger.d("Sola_Progress", "idle listener [" + this.state + "]");
    }

    /**
     * Mark button as in complete state. Used for fade in callback.
     */
    final void showComplete() {
        setEnabled(true);
        // Same icon handling as showError, using the complete icon.
        if (iconComplete != 0) {
            setText(null);
            setIcon(iconComplete);
        }
        animating = false;
        this.state = ButtonState.COMPLETE;
        AppLogger.d("Sola_Progress", "complete listener [" + this.state + "]");

        if (squareProgress) {
            setTextColor(getColorById(R.color.cpb_white));
        } else {
            setTextColor(strokeColorComplete);
        }
        backgroundDrawable.setStrokeColor(strokeColorComplete);
        if (!FormatUtils.isEmpty(statusText)) {
            setText(statusText);
        }
    }

    /**
     * Shrinks the full-width button into a height-by-height circle, from the idle colours and
     * stroke to colorProgress and the indicator background colour. For 300x60 that is width 300 to
     * 60 and radius cornerRadius to 60; resetAnimation then enters PROGRESS.
     */
    private void resetToProgressText() {
        setWidth(getWidth());
        setText(progressText);
        animateProgress(cornerRadius,
                getHeight(),
                getWidth(),
                getHeight(),
                colorForEnabled(idleColors),
                colorProgress,
                strokeColorIdle, colorIndicatorBackground, resetAnimation);
    }

    private void initArcDrawable() {
        // The arc fills the button height less padding on both sides; for a height of 60 and
        // padding of 4 that is 52. widthOffset centres it, so for a width of 300 left = 120 + 4 =
        // 124.
        int size = getHeight() - paddingProgress * 2;
        int strokeWidth = DensityUtils.dip2px(getContext(), 2.0F);
        int widthOffset = (getWidth() - getHeight()) / 2;

        Resources resources = getResources();
        arcDrawable = new ArcProgressDrawable(resources, size, strokeWidth, colorIndicator, getColorById(R.color.cpb_stroke_gray), currentIcon);

        int left = widthOffset + paddingProgress;
        int top = paddingProgress;
        arcDrawable.setBounds(left, top, left, top);
    }

    /**
     * The text colour comes from the pressed entry of the wait colours. isPast is fixed from the
     * status code held when the drawable is first created.
     */
    private void initSquareDrawable() {
        float textSize = getTextSize();
        int textColor = colorForPressed(waitColors);
        int gapSize = 0;
        int color = strokeColorIdle;
        int maxProgress = this.maxProgress;
        float radius = this.cornerRadius;
        int arcDrawableProgressWidth = paddingProgress;

        int size = getHeight() - arcDrawableProgressWidth * 2;

        boolean isPast = (cacheStatus == 3);

        squareDrawable = new CircleProgressDrawable(getResources(), size, gapSize, color, radius, maxProgress, textColor, textSize, isPast);
        int left = 0;
        int top = 0;
        int right = getWidth();
        // The bounds cover the full width and the height minus vertical padding, unlike the
        // centred circle used by the arc and indeterminate drawables.
        int bottom = getHeight() - getPaddingBottom() - getPaddingTop();
        squareDrawable.setBounds(left, top, right, bottom);
    }

    private void drawArc(Canvas canvas) {
        if (arcDrawable == null) {
            initArcDrawable();
        }
        // status 2 shows the pause icon, status 3 the continue icon
        if (cacheStatus == 2 && currentIcon != iconPause) {
            arcDrawable.setIcon(getResources(), iconPause);
            currentIcon = iconPause;
        } else if (cacheStatus == 3 && currentIcon != iconContinue) {
            arcDrawable.setIcon(getResources(), iconContinue);
            currentIcon = iconContinue;
        }
        // Float division keeps partial steps; with max 100 and progress 25 the sweep is 3.6 × 25 =
        // 90 degrees.
        float sweepAngle = 360f / maxProgress * progress;
        arcDrawable.setSweepAngle(sweepAngle);
        arcDrawable.draw(canvas);
    }

    private void drawSquare(Canvas canvas) {
        // Created lazily on first draw, so it picks up the laid-out size.
        if (squareDrawable == null) {
            initSquareDrawable();
        }
        squareDrawable.setProgress(progress);
        squareDrawable.draw(canvas);
    }


    @Override
    public void setBackgroundColor(int color) {
        // Recolours only the shared default-state drawable; the pressed, focused and disabled
        // entries keep their colours. It relies on init having created backgroundDrawable.
        backgroundDrawable.getDrawable().setColor(color);
    }

    @SuppressLint("NewApi")
    public void setBackgroundCompat(Drawable drawable) {
        // setBackground exists only from API 16 (JELLY_BEAN); older devices use the deprecated
        // setBackgroundDrawable.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(drawable);
        } else {
            setBackgroundDrawable(drawable);
        }
    }

    /**
     * Switch between determinate and indeterminate progress drawing.
     *
     * @param mode true for indeterminate mode
     */
    public void setIndeterminateProgressMode(boolean mode) {
        // Does not redraw; the new mode takes effect on the next onDraw.
        this.indeterminateMode = mode;
    }


    /**
     * Draw button according to progress. Progress = 0 indicates idle state and progress = 100 indicates complete state.
     * Progress values between 0 and 100 indicate progress state.
     * Animates between states.
     *
     * @param progress values between -2 and 100.
     */
    public void setProgress(int progress) {
        // Stored before the early returns, so onLayout and onDraw still see the latest value when
        // the call is dropped.
        this.progress = progress;
        int width = getWidth();

        // During a morph, a call is dropped only if the last two setStatus2 calls were more than
        // 500 ms apart. For example, calls 800 ms apart are ignored mid-animation, while calls 200
        // ms apart go through.
        if (animating && (statusTime - previousStatusTime) > 500) {
            return;
        }

        // Before layout the width is 0 and no morph can be sized; onLayout replays setProgress
        // once the view has a size.
        if (width == 0) {
            return;
        }

        if (this.progress == -1) {

            if (this.state == ButtonState.PROGRESS) {
                animateProgressToError();
            } else if (this.state == ButtonState.COMPLETE) {
                animateCompleteToError();
            } else if (this.state == ButtonState.WAITING) {
                animateWaitToError();
            } else {
                animateIdleToError();
            }

        } else if (this.progress == 0) {
            // From PROGRESS and from IDLE alike, idle is reached through the circle-to-full-width
            // morph.
            if (this.state == ButtonState.COMPLETE) {
                animateCompleteToIdle();
            } else if (this.state == ButtonState.PROGRESS || this.state == ButtonState.IDLE) {
                animateProgressToIdle();
            } else if (this.state == ButtonState.ERROR) {
                animateErrorToIdle();
            } else if (this.state == ButtonState.WAITING) {
                animateWaitToIdle();
            } else {
                animateCompleteToIdle();
            }

        } else if (this.progress == -2) {
            // Disables the button for the whole waiting state. IDLE and WAITING both fall to the
            // idle-to-wait colour change.
            setEnabled(false);
            if (this.state == ButtonState.COMPLETE) {
                animateCompleteToWait();
            } else if (this.state == ButtonState.PROGRESS) {
                animateProgressToWait();
            } else if (this.state == ButtonState.ERROR) {
                animateErrorToWait();
            } else {
                animateIdleToWait();
            }
        } else if (this.progress >= maxProgress) {
            if (this.state == ButtonState.PROGRESS) {
                // In square mode the shape never became a circle, so only a colour change is
                // needed.
                if (squareProgress) {
                    animateCompleteToComplete();
                } else {
                    animateProgressToComplete();
                }
            } else if (this.state == ButtonState.IDLE) {
                animateIdleToComplete();
            } else if (this.state == ButtonState.WAITING) {
                animateWaitToComplete();
            } else {
                animateCompleteToComplete();
            }
        } else if (this.progress > 0) {
            setEnabled(true);
            if (state == ButtonState.PROGRESS) {
                invalidate();
            } else {
                resetToProgressText();
            }
        }
    }

    private enum ButtonState {
        PROGRESS,
        IDLE,
        COMPLETE,
        ERROR,
        WAITING
    }

    /**
     * Read at layout, at draw time, in every morph and in setStatus2, so it should be set before
     * the button is used.
     */
    public void setSquareProgress(boolean mode) {
        this.squareProgress = mode;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // When the layout changes in circle mode, the stored progress is replayed so the morph
        // uses the real size, except for status 3 with progress 0. In square mode an error value
        // of -1 is replayed on every layout pass.
        if (changed && !squareProgress) {
            if ((cacheStatus == 3 && progress == 0) == false) {
                setProgress(progress);
            }
        } else if (squareProgress && progress == -1) {
            setProgress(progress);
        }
    }

    public int getCacheStatus() {
        return cacheStatus;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The indicator is drawn only in PROGRESS, for a non-negative progress, and not during a
        // morph; indeterminate mode takes precedence over square and arc.
        if (progress >= 0 && state == ButtonState.PROGRESS && !animating) {
            if (indeterminateMode) {
                drawIndeterminate(canvas);
            } else if (squareProgress) {
                drawSquare(canvas);
            } else {
                drawArc(canvas);
            }
        }
    }

    private void drawIndeterminate(Canvas canvas) {
        // The first call only creates, positions and starts the drawable, so it draws nothing on
        // that frame. Its bounds are the centred height-by-height square inset by padding.
        if (indeterminateDrawable == null) {
            int widthOffset = (getWidth() - getHeight()) / 2;

            indeterminateDrawable = new IndeterminateDrawable(colorIndicator, strokeWidth, getResources(), currentIcon);
            int left = widthOffset + paddingProgress;
            int right = getWidth() - widthOffset - paddingProgress;
            int bottom = getHeight() - paddingProgress;
            int top = paddingProgress;
            indeterminateDrawable.setBounds(left, top, right, bottom);
            // The drawable schedules its own animation frames through this callback, which
            // verifyDrawable must accept.
            indeterminateDrawable.setCallback(this);
            indeterminateDrawable.start();
        } else {
            indeterminateDrawable.draw(canvas);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // View only honours invalidation requests from drawables it recognises; without this the
        // indeterminate animation would not redraw the button.
        return who == indeterminateDrawable || super.verifyDrawable(who);
    }

    /**
     * SavedState to retain the instance state when activity is in background.
     */
    static class SavedState extends BaseSavedState {
        /**
         * The parcel holds progress, then indeterminate, then fastTransition; the reading
         * constructor must use the same order. Booleans are stored as 1 or 0.
         */
        private int progress;
        private boolean indeterminate;
        private boolean fastTransition;

        private SavedState(Parcel in) {
            super(in);
            progress = in.readInt();
            indeterminate = in.readInt() == 1;
            fastTransition = in.readInt() == 1;
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(progress);
            out.writeInt(indeterminate ? 1 : 0);
            out.writeInt(fastTransition ? 1 : 0);
        }

        /**
         * Required by the Parcelable contract to rebuild SavedState from a parcel; both methods
         * delegate to the typed helpers.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcelTyped(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] createArray(int size) {
                return new SavedState[size];
            }

            @Override
            public SavedState createFromParcel(Parcel source) {
                return createFromParcelTyped(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return createArray(size);
            }
        };
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Fields are restored first and setProgress is then replayed. Since saved state always
        // carries the quick flag, the restored morph runs at 100 ms; if the width is still 0,
        // onLayout replays it later.
        if (state instanceof SavedState) {
            SavedState ss = (SavedState) state;
            progress = ss.progress;
            indeterminateMode = ss.indeterminate;
            quickTransition = ss.fastTransition;
            super.onRestoreInstanceState(ss.getSuperState());
            setProgress(progress);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.progress = this.progress;
        ss.indeterminate = this.indeterminateMode;
        // Always saved as true, whatever the flag was, so a restore skips the slow transition.
        ss.fastTransition = true;
        return ss;
    }

    /**
     * Uses the default label for each status code.
     */
    public void setStatus3(int status, int progress) {
        setStatus2(status, progress, null);
    }

    /**
     * Works in three steps: it picks quickTransition from the previous and new status codes,
     * stores the new code, then maps the code to a progress value and label and calls setProgress.
     */
    public void setStatus2(int status, int progress, String statusText) {
        AppLogger.d("Sola_Progress", "setStatus() called with: " + "cache[" + cacheStatus + "]" + "status = [" + status + "] oldState [" + state + "]\n" + ", oldProgress = [" + this.progress + "]" + "newProgress = [" + progress + "]");

        // Stamped before any setProgress call so the 500 ms gate there compares this call with the
        // previous one.
        statusTime = System.currentTimeMillis();

        // decide from the previous status whether the next animation runs quickly
        if (cacheStatus == 2) {
            if (status == 3 || status == 4 || status == 6) {
                quickTransition = false;
            } else {
                quickTransition = true;
            }
        } else if (cacheStatus == 3) {
            if (status == 1) {
                quickTransition = false;
            } else {
                quickTransition = true;
            }
        }

        // This second chain doesn't match codes 2 or 3, so the choice made above stands for them.
        // For example, previous 1 and new 2 gives a normal transition, while previous 1 and new 4
        // gives a quick one; codes in neither chain leave the flag as it was.
        if (cacheStatus == 0) {
            if (status == 1) {
                quickTransition = false;
            } else {
                quickTransition = true;
            }
        } else if (cacheStatus == 1) {
            if (status == 2 || status == 11) {
                quickTransition = false;
            } else {
                quickTransition = true;
            }
        } else if (cacheStatus == 6 || cacheStatus == 9 || cacheStatus == 4 || cacheStatus == 5 || cacheStatus == 10 || cacheStatus == 11) {
            quickTransition = true;
        }


        // Stored before the switch so drawArc, initSquareDrawable and onLayout see the new code
        // during the setProgress it triggers.
        cacheStatus = status;
        switch (status) {
            case 0: {
                // A null statusText falls back to a fixed default label for each code.
                this.statusText = statusText == null ? "下载" : statusText;
                setProgress(0);
                break;
            }
            case 1: {
                // In square mode this disables the button and animates to the idle look with
                // progress 0; in circle mode it morphs to waiting.
                if (squareProgress) {
                    setEnabled(false);
                    this.statusText = statusText == null ? "等待中" : statusText;
                    setProgress(0);
                } else {
                    this.statusText = statusText == null ? "等待" : statusText;
                    setProgress(-2);
                }
                break;
            }
            case 2: {
                if (squareProgress && squareDrawable != null) {
                    squareDrawable.resume();
                }
                // With progress 0, setProgress would animate to idle, so this enters the progress
                // circle directly and clears progressText so the circle shows no text. The
                // statusText argument is not used for codes 2 and 3.
                if (progress == 0) {
                    setEnabled(true);
                    this.progress = progress;
                    if (state == ButtonState.PROGRESS) {
                        invalidate();
                    } else {
                        this.progressText = "";
                        resetToProgressText();
                    }
                } else {
                    setProgress(progress);
                }
                break;
            }
            case 3: {
                if (progress == 0) {
                    setEnabled(true);
                    this.progress = progress;
                    if (state == ButtonState.PROGRESS) {
                        invalidate();
                    } else {
                        this.progressText = "";
                        resetToProgressText();
                    }
                } else {
                    setProgress(progress);
                }
                // The square drawable is paused only after the progress update has run.
                if (squareProgress && squareDrawable != null) {
                    squareDrawable.pause();
                }
                break;
            }
            case 4: {
                this.statusText = statusText == null ? "安装" : statusText;
                // Codes 4 and 9 both go through the error path (-1) and differ only in their
                // labels.
                setProgress(-1);
                break;
            }
            case 6: {
                this.statusText = statusText == null ? "安装中" : statusText;
                // Like code 1, but square mode does not disable the button here.
                if (squareProgress) {
                    setProgress(0);
                } else {
                    setProgress(-2);
                }
                break;
            }
            case 9: {
                this.statusText = statusText == null ? "启动" : statusText;
                setProgress(-1);
                break;
            }
            case 10: {
                this.statusText = statusText == null ? "更新" : statusText;
                // Codes 10 and 11 take the complete path at maxProgress; codes with no case only
                // update cacheStatus and the quick flag.
                setProgress(this.maxProgress);
                break;
            }
            case 11: {
                this.statusText = statusText == null ? "重试" : statusText;
                setProgress(this.maxProgress);
                break;
            }
        }

        // Becomes the reference time for the 500 ms gate on the next call.
        previousStatusTime = statusTime;
    }

    @Override
    protected void drawableStateChanged() {
        // Skipping the drawable-state update during progress keeps presses, focus or enable
        // changes from switching the selector away from the morphed default drawable.
        if (this.state != ButtonState.PROGRESS) {
            super.drawableStateChanged();
        }
    }

}
