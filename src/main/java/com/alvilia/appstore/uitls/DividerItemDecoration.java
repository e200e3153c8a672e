/*
 * Item decoration that reserves space under items and, for vertical lists, paints dividers into
 * it. getItemOffsets takes the gap sizes from an insets array, and drawDividers paints a bar for
 * each visible child. For each adapter position it picks one of three looks: a full-width header
 * gap, an inset divider over a white strip, or a divider under the last non-footer item. The
 * insets array is shared: slots 0 to 3 hold left, top, right and bottom; header position p reads
 * slot 4 + p; footer values are stored from slot 8.
 */
package com.alvilia.appstore.uitls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvilia.androidtools.base.HeaderFooterAdapter;
import com.alvilia.appstore.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;

    private int orientation;
    /**
     * Fixed at 1 pixel. It is used as the bottom gap whenever insets[3] is 0.
     */
    private final int dividerSize;
    /**
     * One Paint shared by all draws. obtainPaint only changes its colour.
     */
    Paint paint;

    private boolean groupMode = false;//是否包含分组

    private boolean drawFooter = true;

    private int[] insets = new int[12];

    final Path path = new Path();

    public DividerItemDecoration(Context context, int orientation) {
        final TypedArray ta = context.obtainStyledAttributes(ATTRS);
        this.divider = ta.getDrawable(0);
        this.dividerSize = 1;
        ta.recycle();
        setOrientation(orientation);
    }

    /**
     * Creates the paint on first use and sets its colour from the resource id on every call, so
     * each drawPath must get its own obtainPaint call.
     */
    private Paint obtainPaint(Context context, int id) {

        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(1);


        }

        paint.setColor(ContextCompat.getColor(context, id));
        return paint;
    }

    /**
     * Pixel values. insets[0] and insets[2] narrow the painted divider. insets[1] and insets[2]
     * also set the offsets in horizontal lists.
     */
    public DividerItemDecoration setInsets(int l, int t, int r, int b) {
        insets[0] = l;
        insets[1] = t;
        insets[2] = r;
        insets[3] = b;
        return this;
    }

    /**
     * Copies the values into slot 4 onward. More than 4 values run into the footer slots, and more
     * than 8 throw ArrayIndexOutOfBoundsException because the array has 12 slots.
     */
    public DividerItemDecoration setGroupInsets(boolean groupMode, int... groupInsets) {
        this.groupMode = groupMode;
        if (groupInsets.length != 0) {
            System.arraycopy(groupInsets, 0, this.insets, 4, groupInsets.length);
        }
        return this;
    }

    public void setOrientation(int orientation) {

        // Only LinearLayoutManager's two constants are accepted. Any other value throws.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            if (groupMode) {

                RecyclerView.Adapter adapter = parent.getAdapter();
                int position = parent.getChildLayoutPosition(view);
                if (adapter instanceof HeaderFooterAdapter) {
                    // In group mode a header at position p gets a bottom gap of insets[4 + p]. For
                    // example, position 1 after setGroupInsets(true, 20, 30) gets 30. A zero slot
                    // leaves no gap.
                    if (position < ((HeaderFooterAdapter) adapter).getHeaderCount()) {
                        outRect.set(0, 0, 0, insets[4 + position]);
                    } else {
                        // The bottom gap is insets[3], or dividerSize (1) when that is 0.
                        outRect.set(0, 0, 0, this.insets[3] == 0 ? this.dividerSize : this.insets[3]);
                    }
                } else {
                    outRect.set(0, 0, 0, this.insets[3] == 0 ? this.dividerSize : this.insets[3]);
                }
            } else {
             outRect.set(0, 0, 0, this.insets[3] == 0 ? this.dividerSize : this.insets[3]);
            }
        } else {
            // Horizontal lists use insets[1] at the top and insets[2] on the right. insets[0]
            // isn't used here.
            outRect.set(0, this.insets[1], this.insets[2], this.insets[3] == 0 ? this.dividerSize : this.insets[3]);
        }
    }

    /**
     * Stores the footer values from slot 8 onward. More than 4 values overflow the 12-slot array
     * and throw.
     */
    public DividerItemDecoration setFooterInsets(boolean drawFooter, int... footerInsets) {
        this.drawFooter = drawFooter;
        if (footerInsets.length != 0) {
            System.arraycopy(footerInsets, 0, this.insets, 8, footerInsets.length);
        }
        return this;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        // Horizontal lists get offsets but nothing painted.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawDividers(canvas, parent);
        }
    }

    public void drawDividers(Canvas canvas, RecyclerView parent) {

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Expects an adapter to be set, because getAdapter's result is used directly.
        int allCount = parent.getAdapter().getItemCount();

        int headerCount = 0;
        int footerCount = 0;
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof HeaderFooterAdapter) {
            headerCount = ((HeaderFooterAdapter) adapter).getHeaderCount();
            footerCount = ((HeaderFooterAdapter) adapter).getFooterCount();
        }

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (child == null) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            // The bar starts at the child's bottom margin edge and is as tall as the gap
            // getItemOffsets reserved.
            final int b = top + (this.insets[3] == 0 ? this.dividerSize : this.insets[3]);

            int position = parent.getChildAdapterPosition(child);


            // From the last non-footer item onward, only that item gets a bar, and only when
            // drawFooter is set and the list isn't made of headers and footers alone. For example,
            // with 2 headers, 10 items and 1 footer, allCount is 13, so position 11 draws and
            // position 12 doesn't.
            if (position >= (allCount - footerCount - 1)) {
                if (this.drawFooter && position == (allCount - footerCount - 1) && allCount != (footerCount + headerCount)) {

                    path.reset();
                    path.addRect(left, top, right, b, Path.Direction.CCW);
                    canvas.drawPath(path, obtainPaint(parent.getContext(), R.color.color_default_divider_gray));

                    divider.draw(canvas);

                }
            } else {
                // The first clause implies the third, so this is true in non-group mode or for any
                // non-header position. The else branch is reached only for headers in group mode.
                if ((position >= headerCount && position < (childCount - footerCount - 1))
                        || !this.groupMode || position >= headerCount) {

                    // A white full-width strip is painted first, then a gray bar narrowed by
                    // insets[0] and insets[2], so the two ends of the gap show white.
                    path.reset();
                    path.addRect(0, top, parent.getWidth(), b, Path.Direction.CCW);
                    canvas.drawPath(path, obtainPaint(parent.getContext(), R.color.color_default_white));

                    path.reset();
                    path.addRect(left + this.insets[0], top, right - this.insets[2], b, Path.Direction.CCW);
                    canvas.drawPath(path, obtainPaint(parent.getContext(), R.color.color_default_divider_gray));

                    divider.draw(canvas);
                } else {
                    // group header: full-width gap sized by its group inset
                    path.reset();
                    // The gap height is insets[4 + position], the same offset getItemOffsets
                    // reserved for this header.
                    path.addRect(0, top, parent.getWidth(), top + this.insets[4 + position], Path.Direction.CCW);
                    canvas.drawPath(path, obtainPaint(parent.getContext(), R.color.color_default_divider_gray));

                    divider.draw(canvas);
                }
            }
        }
    }
}
