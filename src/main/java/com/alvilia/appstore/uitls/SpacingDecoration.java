package com.alvilia.appstore.uitls;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The home feed's list spacing: DividerItemDecoration's margins and footer rule, except that the
 * adapter positions given to setExcludedIds (the feed's section rows) get no gap, so the row
 * below covers their divider.
 */
public class SpacingDecoration extends DividerItemDecoration {

    private int[] excludedIds = new int[0];

    public SpacingDecoration(Context context) {
        super(context, LinearLayoutManager.VERTICAL);
    }

    public SpacingDecoration setMargins(int l, int t, int r, int b) {
        setInsets(l, t, r, b);
        return this;
    }

    public SpacingDecoration setDivider(boolean drawFooter, int[] footerInsets) {
        setFooterInsets(drawFooter, footerInsets);
        return this;
    }

    public void setExcludedIds(int[] ids) {
        excludedIds = ids;
    }

    private boolean isExcluded(int position) {
        for (int id : excludedIds) {
            if (id == position) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isExcluded(parent.getChildAdapterPosition(view))) {
            outRect.setEmpty();
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
