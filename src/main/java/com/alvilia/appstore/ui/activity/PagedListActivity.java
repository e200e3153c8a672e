/*
 * Shows a paged list of member items loaded 20 at a time: by category id when keyword is empty, by
 * keyword otherwise. requestData fetches a page with the first-page callbacks, and scrolling to
 * the footer calls loadMore with the next-page callbacks. Each success wraps ChapterInfo entries
 * in AssociationMemberItem rows. pageIndex holds the page number the next request uses; showApps,
 * appendItems and the first-page error advance or reset it.
 */
package com.alvilia.appstore.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.reader.StringUtils;
import com.alvilia.android.architecture.domain.params.ChapterInfo;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.appstore.adapter2.AssociationMemberItem;
import com.alvilia.appstore.presenter.AppListViewModel;
import com.alvilia.appstore.ui.view.FooterAdapter;
import com.galnobex.module.recycle.fix_container.LMRecyclerContainer;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import rx.functions.Action1;

public class PagedListActivity extends BaseRecyclerActivity {

    RecyclerView recyclerView;
    String keyword;
    FooterAdapter loadMoreUi;
    LMRecyclerContainer container;
    int categoryId;
    /**
     * Example: a non-empty first page sets this to 2 and each non-empty next page adds 1; an empty
     * next page leaves it unchanged.
     */
    int pageIndex = 1;

    @Override
    protected void initContent() {
        // Created here only when not already set, then used as the container's load-more UI and
        // added as the adapter's footer.
        if (loadMoreUi == null) {
            loadMoreUi = new FooterAdapter();
        }
        container.setLoadMoreUIHandler(loadMoreUi);
        container.setLoadMoreHandler(new com.galnobex.module.recycle.fix_container.api.LoadMoreHandler() {
            @Override
            public void onLoadMore(com.galnobex.module.recycle.fix_container.api.LoadMoreContainer container) {
                PagedListActivity.this.onLoadMore(container);
            }
        });
        // Turns off the container's own loading indicator for the first page.
        container.setShowLoadingForFirstPage(false);
        getAdapter().addFooter(loadMoreUi);
    }

    private void onLoadMore(com.galnobex.module.recycle.fix_container.api.LoadMoreContainer container) {
        loadMore();
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected void requestData() {
        // Both branches pass the current pageIndex and the first-page callbacks.
        if (StringUtils.isEmpty(keyword))
            getPresenter().loadByIds(categoryId, 20, pageIndex, firstPageSuccess, firstPageError);
        else
            getPresenter().requestPageAsync(keyword, 20, pageIndex, firstPageSuccess, firstPageError);
    }

    private void loadMore() {
        if (StringUtils.isEmpty(keyword))
            getPresenter().loadByIds(categoryId, 20, pageIndex, loadMoreSuccess, loadMoreError);
        else
            getPresenter().requestPageAsync(keyword, 20, pageIndex, loadMoreSuccess, loadMoreError);
    }

    @Override
    public void showApps(Collection<MultiTypeDelegate> v) {
        // The first-page callback always passes a non-null list, so when it reports an empty
        // result this else branch runs.
        if (v == null) {
            goForward();
            container.loadMoreFinish(true, false);
            pageIndex = 1;
        } else {
            goForward();
            getAdapter().setItems(v);
            // An empty first page resets paging to 1; otherwise the next request asks for page 2.
            pageIndex = v.isEmpty() ? 1 : 2;
            container.loadMoreFinish(v.isEmpty(), true);
        }
    }

    public void appendItems(Collection<MultiTypeDelegate> a) {
        if (a == null) {
            container.loadMoreFinish(true, false);
            pageIndex = 1;
        } else {
            getAdapter().addItems(a);
            // Both flags follow emptiness: an empty page passes true then false, a non-empty one
            // false then true.
            container.loadMoreFinish(a.isEmpty(), !a.isEmpty());
            if (!a.isEmpty()) {
                pageIndex++;
            }
        }
    }

    private AppListViewModel getPresenter() {
        return getComponentHolder().getDownloadService();
    }


    /**
     * Field initializers run at construction, so the callbacks exist before requestData or
     * loadMore can use them.
     */
    private Action1<List<ChapterInfo>> firstPageSuccess = new Action1<List<ChapterInfo>>() {
        @Override
        public void call(List<ChapterInfo> items) {
            onFirstPageLoaded(items);
        }
    };

    private void onFirstPageLoaded(List<ChapterInfo> items) {
        // A null response becomes an empty list, so showApps gets an empty collection, not null.
        Collection<MultiTypeDelegate> newItems = new LinkedList<>();
        if (items != null) {
            for (ChapterInfo item : items) {
                AssociationMemberItem memberItem = new AssociationMemberItem();
                memberItem.setMemberInfo(item);
                newItems.add(memberItem);
            }
        }
        showApps(newItems);
    }

    private Action1<List<ChapterInfo>> loadMoreSuccess = new Action1<List<ChapterInfo>>() {
        @Override
        public void call(List<ChapterInfo> items) {
            onNextPageLoaded(items);
        }
    };

    private void onNextPageLoaded(List<ChapterInfo> a) {
        Collection<MultiTypeDelegate> collection = new LinkedList<>();
        // A null response likewise becomes an empty list, so appendItems keeps pageIndex instead
        // of resetting it to 1.
        if (a != null) {
            for (ChapterInfo item : a) {
                AssociationMemberItem memberItem = new AssociationMemberItem();
                memberItem.setMemberInfo(item);
                collection.add(memberItem);
            }
        }
        appendItems(collection);
    }


    private void showLoadError(ErrorResult b) {
        // Load-more failures go to the container with their code and message and leave pageIndex
        // as is, so a retry asks for the same page.
        container.loadMoreError(b.getCode(), b.getMessage());
    }

    final void onFirstPageError(ErrorResult b) {
        // First-page failures are shown through showBanner and restart paging at page 1.
        showBanner(b);
        pageIndex = 1;
    }

    private Action1<ErrorResult> firstPageError = new Action1<ErrorResult>() {
        @Override
        public void call(ErrorResult errorResult) {
            onFirstPageError(errorResult);
        }
    };
    private Action1<ErrorResult> loadMoreError = new Action1<ErrorResult>() {
        @Override
        public void call(ErrorResult e) {
            showLoadError(e);
        }
    };
}
