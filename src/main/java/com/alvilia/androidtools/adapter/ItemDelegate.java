package com.alvilia.androidtools.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 多布局选项类
 * This class defines the framework of a delegate in a list view. One logic delegate will deal with
 * a certain view type of a list view.
 */
public interface ItemDelegate {

    /**
     * Create the ViewHolder for the given view type.
     *
     * @param parent   the item view's parent
     * @param viewType the item view type
     * @return ViewHolder
     */
    RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType);

    /**
     * Bind the data to the ViewHolder
     *
     * @param holder   ViewHolder
     * @param viewType the item view type, as getItemViewType gave it
     */
    void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int viewType);

    /**
     * Called when the given item view is clicked.
     *
     * @param attachedView the clicked item view
     */
    void onItemClick(View attachedView);
}
