/*
 * Pairs the pull-to-refresh behaviour inherited from PTRRecyclerContainer with load-more by
 * forwarding every LoadMoreContainer call to a LoadMoreTrigger built with this view. The refresh
 * status and the trigger's loading flag are kept apart, so nothing here stops a refresh and a page
 * request from running at once.
 */
package com.galnobex.module.recycle.fix_container;

import android.content.Context;
import android.util.AttributeSet;

import com.galnobex.module.recycle.fix_container.api.LoadMoreContainer;
import com.galnobex.module.recycle.fix_container.api.LoadMoreHandler;
import com.galnobex.module.recycle.fix_container.api.LoadMoreUIHandler;

/**
 * A pull-to-refresh RecyclerView container that also loads the next page when the list is
 * scrolled to its last item.
 */
public class PTRLMRecyclerContainer extends PTRRecyclerContainer implements LoadMoreContainer {
    private final LoadMoreTrigger loadMore = new LoadMoreTrigger(this);

    public PTRLMRecyclerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The search goes through children in index order, so the header at index 0 comes first
        // but only matches if it is or holds a RecyclerView.
        loadMore.attach(this);
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        loadMore.setLoadMoreHandler(handler);
    }

    @Override
    public void setLoadMoreUIHandler(LoadMoreUIHandler handler) {
        loadMore.setLoadMoreUIHandler(handler);
    }

    @Override
    public void setShowLoadingForFirstPage(boolean showLoading) {
        loadMore.setShowLoadingForFirstPage(showLoading);
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        loadMore.loadMoreFinish(emptyResult, hasMore);
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        loadMore.loadMoreError(errorCode, errorMessage);
    }
}
