/*
 * Builds a popup of text items in one horizontal row, with an optional header view under it, and
 * shows it above an anchor view on long click. setup must run first: it stores the context,
 * anchor, items and listener, clears the cached window and sizes, records raw touch positions on
 * the anchor, and builds the backgrounds and text colors that show reads. show builds and measures
 * the PopupWindow once, then on each call shifts the header toward the touch point and places the
 * window above the anchor. Clicking an item passes its index to the listener and dismisses the
 * popup.
 */
package com.alvilia.appstore.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

public class PopupMenu {
    private PopupWindow popupWindow;
    private View anchorView;//view to be long-clicked
    private View headerView;//可以在弹出菜单下方，显示另外一个view
    private Context context;
    // data
    private List<String> items;

    // size
    private int screenWidth, screenHeight;//屏幕宽高
    private int cornerRadius;//弹出框圆角大小
    private int dividerColor;
    private int dividerWidth;
    private int dividerHeight;
    private int headerWidth;//设置的headerView宽高
    private int headerHeight;
    private int popupWidth;//弹出框宽高
    private int popupHeight;
    // color
    private float textSize;
    private int textColor, pressedTextColor;
    private int normalBackgroundColor, pressedBackgroundColor;
    // positions to determine header positions
    private float touchX;
    private float touchY;
    private OnItemClickListener listener;
    // drawable & ColorStateList cache
    private StateListDrawable topItemBackground;
    private StateListDrawable middleItemBackground;
    private StateListDrawable bottomItemBackground;
    private StateListDrawable singleItemBackground;
    private ColorStateList textColors;

    /**
     * Converts dp to whole pixels from the display density, rounding to nearest: at densityDpi 480
     * the scale is 3, so dpToPx(9) is 9 * 3 + 0.5 = 27.5, cut to 27.
     */
    private int dpToPx(final float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().densityDpi / 160f;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * create drawable cache that is for clicking states.
     *
     * @param pressedColor pressed backgroundColor
     * @param fillColor    normal backgroundColor
     * @param cornerR      corner Radius
     */
    private void createBackgrounds(int pressedColor, int fillColor, int cornerR) {
        // Radii arrays hold x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // this one rounds only the two left corners; because items run left to right, the "top"
        // item is the leftmost one.
        GradientDrawable pressed = null;
        GradientDrawable normal = null;

        pressed = new GradientDrawable();
        pressed.setColor(pressedColor);
        pressed.setCornerRadii(new float[]{cornerR, cornerR, 0, 0, 0, 0, cornerR, cornerR});

        normal = new GradientDrawable();
        // Only this normal state gets alpha 242 of 255; the other backgrounds stay opaque.
        normal.setAlpha(242);
        normal.setColor(fillColor);
        normal.setCornerRadii(new float[]{cornerR, cornerR, 0, 0, 0, 0, cornerR, cornerR});

        topItemBackground = new StateListDrawable();
        // The pressed state must be added before the empty state set, because a StateListDrawable
        // uses the first match and an empty set matches every state.
        topItemBackground.addState(new int[]{android.R.attr.state_pressed}, pressed);
        topItemBackground.addState(new int[]{}, normal);

        // Middle items keep square corners in both states.
        pressed = new GradientDrawable();
        pressed.setColor(pressedColor);

        normal = new GradientDrawable();
        normal.setColor(fillColor);

        middleItemBackground = new StateListDrawable();
        middleItemBackground.addState(new int[]{android.R.attr.state_pressed}, pressed);
        middleItemBackground.addState(new int[]{}, normal);

        pressed = new GradientDrawable();
        pressed.setColor(pressedColor);
        // The last item rounds only its right corners.
        pressed.setCornerRadii(new float[]{0, 0, cornerR, cornerR, cornerR, cornerR, 0, 0});

        normal = new GradientDrawable();
        normal.setColor(fillColor);
        normal.setCornerRadii(new float[]{0, 0, cornerR, cornerR, cornerR, cornerR, 0, 0});


        bottomItemBackground = new StateListDrawable();
        bottomItemBackground.addState(new int[]{android.R.attr.state_pressed}, pressed);
        bottomItemBackground.addState(new int[]{}, normal);

        // A lone item, and the row behind all items, rounds all four corners.
        pressed = new GradientDrawable();
        pressed.setColor(pressedColor);
        pressed.setCornerRadii(new float[]{cornerR, cornerR, cornerR, cornerR, cornerR, cornerR, cornerR, cornerR});

        normal = new GradientDrawable();
        normal.setColor(fillColor);
        normal.setCornerRadii(new float[]{cornerR, cornerR, cornerR, cornerR, cornerR, cornerR, cornerR, cornerR});

        singleItemBackground = new StateListDrawable();
        singleItemBackground.addState(new int[]{android.R.attr.state_pressed}, pressed);
        singleItemBackground.addState(new int[]{}, normal);
    }

    /**
     * Measuring with UNSPECIFIED in both directions yields the view's natural wrap-content size,
     * with no screen limit.
     */
    private int measureWidth(View target) {
        target.measure(View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        return target.getMeasuredWidth();
    }

    /**
     * create color state list
     *
     * @param pressed pressed text color
     * @param normal  normal text color
     */
    private void createTextColors(int pressed, int normal) {
        // Pressed comes first for the same first-match reason as the drawables; the empty set is
        // the fallback.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed}, // pressed
                new int[]{}, // normal
        };
        int[] colors = new int[]{
                pressed,
                normal,
        };
        textColors = new ColorStateList(states, colors);
    }

    private int getScreenWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private int measureHeight(View target) {
        target.measure(View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        return target.getMeasuredHeight();
    }

    private int getScreenHeight() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Returning true consumes the long click so nothing else handles it.
     */
    final boolean showOnLongClick(View view) {
        show();
        return true;
    }

    public void show() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            //Activity校验，防止在Activity finish后调用
            return;
        }
        // Built only when null. setup clears it, so new items show on the next call after setup,
        // while later header or size changes do not rebuild an existing window.
        if (popupWindow == null) {
            // A vertical container: the item row first, then the header below it.
            LinearLayout iconRootView = new LinearLayout(context);
            iconRootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            iconRootView.setOrientation(LinearLayout.VERTICAL);
            LinearLayout rootLayout = new LinearLayout(context);
            rootLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            rootLayout.setOrientation(LinearLayout.HORIZONTAL);
            rootLayout.setBackgroundDrawable(singleItemBackground);
            iconRootView.addView(rootLayout);
            if (headerView != null) {//弹出的矩形框正下方的view
                // A view can have only one parent, so the header is detached from any earlier
                // parent before it is added here.
                if (headerView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) headerView.getParent()).removeView(headerView);
                }
                LinearLayout.LayoutParams headerParams;
                // Params set by setHeaderSize are reused, keeping its size and -2 top margin; with
                // no params, wrap content is used.
                if (headerView.getLayoutParams() == null) {
                    headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    headerParams = (LinearLayout.LayoutParams) headerView.getLayoutParams();
                }
                //设置该headerView的位置以及大小
                headerParams.gravity = Gravity.CENTER;
                headerView.setLayoutParams(headerParams);
                iconRootView.addView(headerView);
            }
            //循环添加项
            for (int i = 0; i < items.size(); i++) {
                TextView textView = new TextView(context);
                textView.setTextColor(textColors);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                textView.setPadding(dpToPx(9), dpToPx(9), dpToPx(9), dpToPx(9));
                textView.setClickable(true);

                //点击项对应事件
                final int position = i;
                // The click is ignored unless a listener is set; otherwise the listener gets the
                // item's index in items and the popup is dismissed.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemClick(position);
                            dismiss();
                        }
                    }
                });
                //项的文字
                textView.setText(items.get(i));
                //if-else为设置按下状态
                if (items.size() > 1 && i == 0) {
                    textView.setBackgroundDrawable(topItemBackground);
                } else if (items.size() > 1 && i == items.size() - 1) {
                    textView.setBackgroundDrawable(bottomItemBackground);
                } else if (items.size() == 1) {
                    textView.setBackgroundDrawable(singleItemBackground);
                } else {
                    textView.setBackgroundDrawable(middleItemBackground);
                }
                rootLayout.addView(textView);
                // Dividers go between items only: three items get two dividers, one item gets
                // none.
                if (items.size() > 1 && i != items.size() - 1) {
                    View dividerView = new View(context);
                    //设置中间的线段
                    LinearLayout.LayoutParams dpParams = new LinearLayout.LayoutParams(
                            dividerWidth, dividerHeight);
                    dpParams.gravity = Gravity.CENTER;
                    dividerView.setLayoutParams(dpParams);
                    dividerView.setBackgroundColor(dividerColor);
                    rootLayout.addView(dividerView);
                }
            }

            // Width is the measured item row only, without the header; a nonzero width is kept
            // until setup resets it.
            if (popupWidth == 0) {
                popupWidth = measureWidth(rootLayout);
            }
            if (headerView != null && headerWidth == 0) {
                // A positive width from the layout params wins; WRAP_CONTENT and MATCH_PARENT are
                // negative constants, so they fall through to measuring.
                if (headerView.getLayoutParams().width > 0)
                    headerWidth = headerView.getLayoutParams().width;
                else
                    headerWidth = measureWidth(headerView);
            }
            if (headerView != null && headerHeight == 0) {
                if (headerView.getLayoutParams().height > 0)
                    headerHeight = headerView.getLayoutParams().height;
                else
                    headerHeight = measureHeight(headerView);
            }

            // Height is the row plus the header; headerHeight is 0 without a header. setup does
            // not reset the header sizes.
            if (popupHeight == 0) {
                popupHeight = measureHeight(rootLayout) + headerHeight;
            }

            //初始化PopuWindow
            popupWindow = new PopupWindow(iconRootView,
                    popupWidth, popupHeight, true);
            popupWindow.setTouchable(true);
            //Setting this background makes it possible for the user to exit the window by pressing the backbutton.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

        }

        //确定header(appIcon)的X位置
        if (headerView != null) {
            float l = touchX; //易知点击处x坐标
            float r = (screenWidth - touchX); //易知点击位置离右侧侧距离

            // The header is centred in its container, so translationX is an offset from the
            // popup's centre. Near an edge the popup is clamped to that edge and the touch sits l
            // px from its left (or r px from its right). The offset puts the header under the
            // touch, but never closer to the edge than half the header plus cornerRadius. Example:
            // popupWidth 400, headerWidth 60, cornerRadius 12, touchX 100: 100 is not under 42, so
            // the offset is 100 - 200 = -100.
            if (l < popupWidth / 2f) { //点击位置小于（弹出框宽度的一半）
                //ICON在左边
                if (l < headerWidth / 2f + cornerRadius) {
                    // the header view would be cut off
                    headerView.setTranslationX(headerWidth / 2f + cornerRadius - popupWidth / 2f);
                } else {
                    headerView.setTranslationX(l - popupWidth / 2f);
                }
            } else if (r < popupWidth / 2f) { //离右边的距离小于（弹出框宽度的一半）
                //ICON在右边
                if (r < headerWidth / 2f + cornerRadius) {
                    // the header view would be cut off
                    headerView.setTranslationX(popupWidth / 2f - headerWidth / 2f - cornerRadius);
                } else {
                    // Mirror of the left case: with r 80 and popupWidth 400 the offset is 200 - 80
                    // = 120.
                    headerView.setTranslationX(popupWidth / 2f - r);
                }
            } else {
                // With room on both sides the popup is centred on the touch, so the header stays
                // centred.
                headerView.setTranslationX(0);
            }
        }
        int[] location = new int[2];
        // x centres the popup on the touch point, kept within the screen. Before a touch is seen
        // (the long press that ran setup), x is the anchor's left edge and the header sits at the
        // popup's left end.
        // y subtracts popupHeight plus 15 px, so the popup's bottom edge sits 15 px above the
        // anchor's top.
        anchorView.getLocationOnScreen(location);
        int x = touchX == 0 ? location[0]
                : Math.max(0, Math.min((int) (touchX - popupWidth / 2f), screenWidth - popupWidth));
        //第一个为父Popuwindow的父类（anchor为PopuWindow的父view），第二个为重力，第三，四个为位置
        popupWindow.showAtLocation((View) anchorView, Gravity.NO_GRAVITY,
                x, location[1] - popupHeight - 15);
    }

    /**
     * Stores the header size, which show uses instead of measuring, and gives the header fixed
     * params whose -2 top margin pulls it 2 px up. The params reach the header only if setHeader
     * ran first; the size applies only when the window is next built.
     */
    public void setHeaderSize(int width, int height) {
        headerWidth = width;
        headerHeight = height;
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
                headerWidth, headerHeight);
        headerParams.gravity = Gravity.CENTER;
        headerParams.topMargin = -2;
        if (headerView != null)
            headerView.setLayoutParams(headerParams);
    }

    /**
     * Must run before show. Calling it again replaces the items, the listener and the anchor's
     * touch and long-click listeners, and makes the next show rebuild and remeasure the window.
     * The defaults are raw pixels and ARGB values: the 36 text size goes through COMPLEX_UNIT_PX
     * and the 12 corner radius goes straight into the radii arrays.
     */
    public void setup(Context pContext, View longClickView, List<String>
            items, OnItemClickListener listener) {
        textColor = 0xFFFFFFFF;
        pressedTextColor = 0xFFFFFFFF;
        textSize = 36f;
        normalBackgroundColor = 0xFF424241;
        pressedBackgroundColor = 0xFF777777;
        cornerRadius = 12;
        dividerColor = 0xFFFFFFFF;
        dividerWidth = 1;
        dividerHeight = 36;

        this.context = pContext;
        this.anchorView = longClickView;
        this.items = items;
        this.listener = listener;

        popupWindow = null;
        popupWidth = 0;
        popupHeight = 0;

        // Returning false leaves the touch unconsumed so the long click still fires; the recorded
        // position then steers show.
        anchorView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent ev) {
                touchX = ev.getRawX();
                touchY = ev.getRawY();
                return false;
            }
        });

        anchorView.setOnLongClickListener(PopupLongClickListener.create(this));

        // Screen size is read only on the first setup and then kept for this instance.
        if (screenWidth == 0)
            screenWidth = getScreenWidth();
        if (screenHeight == 0)
            screenHeight = getScreenHeight();

        // Must follow the defaults above, which both calls read, and must come before show.
        createBackgrounds(pressedBackgroundColor, normalBackgroundColor, cornerRadius);
        createTextColors(pressedTextColor, textColor);
    }

    /**
     * Takes effect on the next window build; call it before setHeaderSize so that method's params
     * reach this view.
     */
    public void setHeader(View headerView) {
        this.headerView = headerView;
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    public interface OnItemClickListener {
        abstract public void onItemClick(int position);
    }

}
