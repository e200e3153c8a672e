package com.galnobex.module.recycle.fix_container;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galnobex.module.recycle.fix_container.api.LoadMoreContainer;
import com.galnobex.module.recycle.fix_container.api.LoadMoreHandler;
import com.galnobex.module.recycle.fix_container.api.LoadMoreUIHandler;

/**
 * The load-more state of one container: watches the first RecyclerView inside it and asks the
 * handler for the next page when the last item comes into view.
 */
final class LoadMoreTrigger extends RecyclerView.OnScrollListener {
    private final LoadMoreContainer container;
    private LoadMoreHandler loadMoreHandler;
    private LoadMoreUIHandler uiHandler;
    private RecyclerView recyclerView;
    private boolean showLoadingForFirstPage;
    private boolean loading;
    /**
     * Nothing was loaded yet, or the last page was empty.
     */
    private boolean emptyResult = true;
    /**
     * No page says there is more until the first one arrives.
     */
    private boolean hasMore;

    LoadMoreTrigger(LoadMoreContainer container) {
        this.container = container;
    }

    /**
     * Starts watching the first RecyclerView under root (the root itself included).
     */
    void attach(View root) {
        RecyclerView found = findRecyclerView(root);
        if (found == recyclerView) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(this);
        }
        recyclerView = found;
        if (found != null) {
            found.addOnScrollListener(this);
        }
    }

    static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // A layout pass reports (0, 0); only a scroll asks for the next page.
        if ((dx != 0 || dy != 0) && isLastItemVisible(view)) {
            tryToLoadMore();
        }
    }

    private static boolean isLastItemVisible(RecyclerView view) {
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        int last = RecyclerView.NO_POSITION;
        for (int i = 0; i < view.getChildCount(); i++) {
            last = Math.max(last, view.getChildAdapterPosition(view.getChildAt(i)));
        }
        return last >= adapter.getItemCount() - 1;
    }

    private void tryToLoadMore() {
        if (loading) {
            return;
        }
        // With no more pages, only an empty list may still load, and only when the first page is
        // loaded this way.
        if (!hasMore && !(emptyResult && showLoadingForFirstPage)) {
            return;
        }
        loading = true;
        if (uiHandler != null) {
            uiHandler.onLoading(container);
        }
        if (loadMoreHandler != null) {
            loadMoreHandler.onLoadMore(container);
        }
    }

    void setLoadMoreHandler(LoadMoreHandler handler) {
        loadMoreHandler = handler;
    }

    void setLoadMoreUIHandler(LoadMoreUIHandler handler) {
        uiHandler = handler;
    }

    void setShowLoadingForFirstPage(boolean showLoading) {
        showLoadingForFirstPage = showLoading;
    }

    void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        loading = false;
        this.emptyResult = emptyResult;
        this.hasMore = hasMore;
        if (uiHandler != null) {
            uiHandler.onLoadFinish(container, emptyResult, hasMore);
        }
    }

    void loadMoreError(int errorCode, String errorMessage) {
        loading = false;
        if (uiHandler != null) {
            uiHandler.onLoadError(container, errorCode, errorMessage);
        }
    }
}
