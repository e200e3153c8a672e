package com.alvilia.appstore.uitls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvilia.appstore.R;

import java.util.Arrays;

/**
 * Dividers for a list cut into groups, each opened by a header row whose adapter position is one
 * of the group ids. Header rows take the header insets (drawn in the header colour), the last row
 * of a group takes the group insets, and every other row takes the footer insets. Insets are
 * left, top, right, bottom in pixels; top and bottom are the space kept above and below the row.
 */
public class GroupedDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    private final Paint paint = new Paint();
    private final int[] headerInsets = new int[4];
    private final int[] footerInsets = new int[4];
    private final int[] groupInsets = new int[4];
    private int headerColor = R.color.color_default_divider_gray;
    private int[] groupIds = new int[0];

    public GroupedDividerItemDecoration(Context context) {
        this.context = context;
        paint.setStyle(Paint.Style.FILL);
    }

    public GroupedDividerItemDecoration reset() {
        Arrays.fill(headerInsets, 0);
        Arrays.fill(footerInsets, 0);
        Arrays.fill(groupInsets, 0);
        headerColor = R.color.color_default_divider_gray;
        groupIds = new int[0];
        return this;
    }

    public GroupedDividerItemDecoration setHeaderInsets(int l, int t, int r, int b, int colorRes) {
        set(headerInsets, l, t, r, b);
        headerColor = colorRes;
        return this;
    }

    public GroupedDividerItemDecoration setFooterInsets(int l, int t, int r, int b) {
        set(footerInsets, l, t, r, b);
        return this;
    }

    public GroupedDividerItemDecoration setGroupInsets(int l, int t, int r, int b) {
        set(groupInsets, l, t, r, b);
        return this;
    }

    public void setGroupIds(int[] ids) {
        groupIds = ids == null ? new int[0] : ids;
    }

    private static void set(int[] insets, int l, int t, int r, int b) {
        insets[0] = l;
        insets[1] = t;
        insets[2] = r;
        insets[3] = b;
    }

    private boolean isHeader(int position) {
        for (int id : groupIds) {
            if (id == position) {
                return true;
            }
        }
        return false;
    }

    private int[] insetsFor(RecyclerView parent, int position) {
        if (isHeader(position)) {
            return headerInsets;
        }
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position == count - 1 || isHeader(position + 1) ? groupInsets : footerInsets;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int[] insets = insetsFor(parent, position);
        outRect.set(0, insets[1], 0, insets[3]);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            int[] insets = insetsFor(parent, position);
            paint.setColor(ContextCompat.getColor(context, isHeader(position)
                    ? headerColor : R.color.color_default_divider_gray));
            int left = parent.getPaddingLeft() + insets[0];
            int right = parent.getWidth() - parent.getPaddingRight() - insets[2];
            if (insets[1] > 0) {
                canvas.drawRect(left, child.getTop() - insets[1], right, child.getTop(), paint);
            }
            if (insets[3] > 0) {
                canvas.drawRect(left, child.getBottom(), right, child.getBottom() + insets[3], paint);
            }
        }
    }
}
