package com.galnobex.module.recycle.fix_container.api;

/**
 * A list that asks for its next page when it is scrolled to its end. The handler gets it back
 * with each request.
 */
public interface LoadMoreContainer {

    void setLoadMoreHandler(LoadMoreHandler handler);

    void setLoadMoreUIHandler(LoadMoreUIHandler handler);

    /**
     * Whether reaching the end also loads while the last result was empty (the first page).
     */
    void setShowLoadingForFirstPage(boolean showLoading);

    /**
     * A requested page arrived.
     *
     * @param emptyResult the page held no items
     * @param hasMore     further pages can be asked for
     */
    void loadMoreFinish(boolean emptyResult, boolean hasMore);

    /**
     * A requested page failed; reaching the end again asks for it again.
     */
    void loadMoreError(int errorCode, String errorMessage);
}
