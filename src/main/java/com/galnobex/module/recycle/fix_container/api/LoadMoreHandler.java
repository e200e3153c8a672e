package com.galnobex.module.recycle.fix_container.api;

/**
 * Loads the next page when a LoadMoreContainer reaches its end; the result goes back through
 * container.loadMoreFinish or container.loadMoreError.
 */
public interface LoadMoreHandler {

    void onLoadMore(LoadMoreContainer container);
}
