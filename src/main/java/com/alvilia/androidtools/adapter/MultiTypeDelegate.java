package com.alvilia.androidtools.adapter;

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

}
