/*
 * Supplies the load-more footer row for a multi-type RecyclerView adapter and drives that row from
 * load-more callbacks. The adapter creates and binds the footer holder and keeps the last bound
 * holder in a field. onLoading, onLoadError and onLoadFinish then change that holder's message,
 * progress bar and expand layout. Until a footer has been bound the field is null, and every load
 * callback does nothing.
 */
package com.alvilia.appstore.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.appstore.R;
import com.galnobex.module.recycle.fix_container.api.LoadMoreContainer;
import com.galnobex.module.recycle.fix_container.api.LoadMoreUIHandler;

/**
 * default footer adapter
 */
public class FooterAdapter implements MultiTypeDelegate, LoadMoreUIHandler {
    /**
     * The footer holder from the most recent bind; each bind replaces it, so the load callbacks
     * act on whichever footer row was bound last.
     */
    FooterViewHolder holder;
    //==============================RecyclerView Adapter==============================

    @Override
    public int getItemViewType(int position) {
        // Every position gets view type 1060, the same value onBindViewHolder checks before
        // casting to FooterViewHolder.
        return 1060;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new FooterViewHolder(createFooterView(context, parent));
    }

    //这里用的是一个方法：该方法创造LayoutInflate，使用此方法获取一个标准的LayoutInflate对象，它就是 Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)的快捷方式
    public View createFooterView(Context context, ViewGroup parent) {
        ///这里的parent是holder的view的parent
        return LayoutInflater.from(context).inflate(R.layout.layout_recycler_footer_view, parent, false);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, int viewType) {
        if (viewType == 1060) {
            holder = (FooterViewHolder) viewHolder;
            holder.expandLayout.setDuration(100);
        }
    }

    @Override
    public void onItemClick(View holder) {
    }

    /**
     * Expands the footer if it is collapsed, then shows the loading text with the progress bar.
     */
    @Override
    public void onLoading(LoadMoreContainer state) {
        if (holder != null) {
            if (!holder.expandLayout.isExpanded()) {
                holder.expandLayout.expand();
            }
            holder.messageView.setVisibility(View.VISIBLE);
            holder.messageView.setText("努力加载中，请稍后");
            holder.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The message stays visible with the error text in place of the loading text; a null
     * errorMessage is printed as "null" by String.format.
     */
    @Override
    public void onLoadError(LoadMoreContainer state, int errorCode, String errorMessage) {
        if (holder != null) {
            holder.messageView.setText(String.format("出错了 (╯‵□′)╯︵┻━┻ %s", errorMessage));
            holder.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With no more items the end-of-list text stays visible; otherwise the message is hidden. In
     * both cases the progress bar is hidden and the expand layout is left expanded.
     */
    @Override
    public void onLoadFinish(LoadMoreContainer state, boolean success, boolean hasMoreItem) {
        if (holder != null) {
            if (!hasMoreItem) {
                holder.messageView.setText("╮(╯_╰)╭ 再怎么加载也没有了");
            } else {
                holder.messageView.setVisibility(View.INVISIBLE);
            }
            holder.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView messageView;
        ProgressBar progressBar;
        DynamicExpandLayout expandLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);

            messageView = (TextView) itemView.findViewById(R.id.id_text_view_footer_message);
            progressBar = (ProgressBar) itemView.findViewById(R.id.id_footer_progress);
            //维度拉伸的布局
            expandLayout = (DynamicExpandLayout) itemView.findViewById(R.id.id_expand_layout);
        }
    }
}
