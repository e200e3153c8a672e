/*
 * A list row that shows an EdgeLoadingView animation: binding starts it, and release stops it
 * through the holder saved at the last bind.
 */
package com.alvilia.appstore.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.adapter.Releasable;
import com.alvilia.appstore.R;
import com.galnobex.github.edgeloadingview.EdgeLoadingView;

public class LoadingItem implements Releasable, MultiTypeDelegate {

    /**
     * Saved at bind so release can reach the view; release before any bind does nothing.
     */
    LoadingViewHolder holder;

    @Override
    public int getItemViewType(int position) {
        // onBindViewHolder acts only when passed this same type.
        return 4128;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new LoadingViewHolder(inflate3(context, parent));
    }

    public View inflate3(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(//
                R.layout.layout_page_edge_loading, parent, false);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int viewType) {
        if (viewType == 4128) {
            this.holder = (LoadingViewHolder) holder;
            this.holder.loadingView.startLoading();
        }
    }

    @Override
    public void onItemClick(View holder) {
    }

    @Override
    public void release() {
        if (holder != null) {
            holder.loadingView.stopLoading();
        }
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {
        EdgeLoadingView loadingView;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            loadingView = (EdgeLoadingView) itemView.findViewById(R.id.id_edge_loading);
        }
    }
}
