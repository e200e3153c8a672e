package com.alvilia.androidtools.adapter;

import android.view.View;

/**
 * A delegate that also reports its view type for each position.
 */
public interface MultiTypeDelegate extends ItemDelegate {

    /**
     * 可以获取每个delegate的唯一ID
     *
     * @param position int
     * @return viewTypeID
     */
    int getItemViewType(int position);

    /**
     * Called when the row is clicked. The list items keep their click action in the ItemDelegate
     * method onViewRecycled(View) (the View method the first list screens call on a click), so
     * this default runs it.
     *
     * @param view the clicked row
     */
    default void onItemClick(View view) {
        onViewRecycled(view);
    }

}
