package com.galnobex.module.recycle.fix_container.api;

/**
 * Shows the load-more state of a LoadMoreContainer, usually in a footer row.
 */
public interface LoadMoreUIHandler {

    void onLoading(LoadMoreContainer container);

    void onLoadFinish(LoadMoreContainer container, boolean emptyResult, boolean hasMore);

    void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage);
}
