package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.PageResult;
import com.alvilia.android.architecture.domain.RecordDetail;
import com.alvilia.android.architecture.domain.RequestConfig;
import com.alvilia.android.architecture.domain.StateListResult;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.error.ErrorType;
import com.alvilia.android.architecture.domain.async.AppRepository;
import com.alvilia.android.architecture.domain.async.CategoryRepository;
import com.alvilia.android.architecture.domain.async.ContentBaseUseCase;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.android.architecture.domain.params.request.TokenSecurityDTO;
import com.alvilia.androidtools.base.OnItemClickListener;
import com.alvilia.appstore.mapper.CardMapper;
import com.alvilia.appstore.mapper.PageMapper;
import com.alvilia.appstore.ui.view.contract.AppListView;
import com.alvilia.appstore.ui.view.contract.BannerView;
import com.alvilia.appstore.ui.view.contract.CategoryView;
import com.alvilia.appstore.ui.view.contract.DataView;
import com.alvilia.appstore.ui.view.contract.LoadMoreListView;
import com.alvilia.appstore.ui.view.contract.NavigationView;
import com.alvilia.appstore.ui.view.contract.SearchResultView;
import com.alvilia.appstore.ui.view.contract.SelectionView;
import com.alvilia.appstore.ui.view.contract.SourceListView;
import com.alvilia.appstore.ui.view.contract.TitleView;
import com.alvilia.appstore.ui.view.contract.TypedListView;
import com.galnobex.github.dragfullview.listener.DragListener;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.functions.Action1;

/**
 * Maps repository results into view models and pushes them to the attached AppListView. Optional
 * view capabilities are probed with instanceof, so a view that lacks an interface silently skips
 * that part of the update.
 */
public class AppListPresenter2 {

    private final ContentBaseUseCase rankRepository;
    private final PageMapper viewModelMapper;
    private final AppRepository accountRepository;
    private final CategoryRepository dataRepository;
    /**
     * Null until setView is called. Most show methods drop results that arrive while it is null.
     */
    private AppListView view;
    private NavigationView detailView;
    private final CardMapper listMapper;

    @Inject
    AppListPresenter2(PageMapper viewModelMapper,
                      AppRepository accountRepository,
                      CardMapper listMapper,
                      CategoryRepository categoryRepository,
                      @Named("RankAppItem") ContentBaseUseCase rankRepository) {

        this.rankRepository = rankRepository;
        this.viewModelMapper = viewModelMapper;
        this.listMapper = listMapper;
        this.accountRepository = accountRepository;
        this.dataRepository = categoryRepository;

    }

    public void onStart() {
    }

    /**
     * Argument order here is type, index, count. Failures always go to RankedErrorCallback.
     */
    private void loadRanked(int type, int index, int count, Action1<Collection<DownloadTask>> onFinish) {
        rankRepository.loadRanked(type, index, count, onFinish, RankedErrorCallback.create(this));
    }

    void showCategoryItems(OnItemClickListener onItemClickListener, Collection tasks) {
        if (tasks != null && view != null) {
            view.showItems(viewModelMapper.mapCategories(tasks, onItemClickListener));
            // A SourceListView also receives the raw tasks, alongside the mapped items.
            if (view instanceof SourceListView)
                ((SourceListView) view).setSource(tasks);
        }
    }

    /**
     * Connection warnings are dropped unless the view is a SearchResultView. Every other error
     * type reaches showError on any attached view.
     */
    void handleStateChange(ErrorResult result) {
        // connection warnings are shown only by a search result view
        if (result.getType() == ErrorType.CONNECT_WARNING) {
            if (view != null && view instanceof SearchResultView)
                ((SearchResultView) view).showConnectWarning(result);
        } else {
            if (view != null)
                view.showError(result);
        }
    }

    void handleRefreshRequest(ErrorResult result) {
        // Overwrites the incoming result's type, so the view always sees REFRESH_REQUEST whatever
        // type the repository set. The passed object itself is changed.
        result.setType(ErrorType.REFRESH_REQUEST);
        if (view != null)
            view.showError(result);
    }

    void handleLoadMoreRequest(ErrorResult result) {
        // Same retagging as handleRefreshRequest, but the result is always shown as
        // LOAD_MORE_REQUEST.
        result.setType(ErrorType.LOAD_MORE_REQUEST);
        if (view != null)
            view.showError(result);
    }

    /**
     * Only a TitleView shows the title; other views ignore the token response.
     */
    void showPageInfo(TokenResponse result) {
        if (view != null && view instanceof TitleView)
            ((TitleView) view).setTitle(result.getTitle());

    }

    void showPageCount(TokenResponse result) {
        if (view != null && view instanceof TitleView)
            ((TitleView) view).setCount(result.getCount());
    }

    void showLoadMoreInfo(TokenResponse result) {
        if (view != null && view instanceof TitleView)
            ((TitleView) view).setTitle(result.getTitle());
    }

    /**
     * The error result is not inspected; any failure just hides the load-more footer on a
     * TitleView.
     */
    void hideLoadMore(ErrorResult result) {
        if (view != null && view instanceof TitleView)
            ((TitleView) view).showLoadMore(false);

    }

    /**
     * Same effect as hideLoadMore: only the load-more footer is hidden.
     */
    void hideLoading(ErrorResult result) {
        if (view != null && view instanceof TitleView)
            ((TitleView) view).showLoadMore(false);

    }


    /**
     * Replaces the list contents through showItems rather than appending.
     */
    final void showCommentItems(SelectionView listener, Collection records) {
        boolean showComment = records != null & view != null;
        if (showComment)
            view.showItems(this.listMapper.mapCards(records, listener));
    }


    /**
     * Appends. A view that is not a LoadMoreListView gets nothing, even when records are present.
     */
    final void showSearchItems(SelectionView listener, Collection records) {
        boolean showSearch = records != null && view != null;
        if (showSearch) {
            AppListView target = this.view;
            if (target instanceof LoadMoreListView) {
                target = this.view;
                ((LoadMoreListView) target).appendItems(listMapper.mapMoreCards(records, listener));
            }
        }
    }

    /**
     * Needs both a result and its data. The caller's list t is handed to the mapper together with
     * that data, and the mapped cards are appended.
     */
    final void showRankedItems(List t, SelectionView view, StateListResult result) {
        if (result != null && result.getData() != null && this.view != null)
            if (this.view instanceof LoadMoreListView)
                ((LoadMoreListView) this.view).appendItems(listMapper.mapIdCards(result.getData(), t, view));
    }

    /**
     * A null page does nothing. The mapped page goes to showItems first; a CategoryView then also
     * gets the raw page and its mapped items.
     */
    void showDetail(PageResult p) {
        if (p != null) {
            view.showItems(viewModelMapper.mapPage(p));

            if (view instanceof CategoryView) {
                ((CategoryView) view).bindPage(p);
                ((CategoryView) view).showPageItems(viewModelMapper.mapPageItems(p.getItems()));
            }

        }
    }

    void showGrid(Collection i) {

        // Unlike the other show methods, an empty collection is ignored here too, so the grid is
        // never cleared through this path.
        boolean b = i == null || i.size() == 0 || view == null;
        if (!b)

            if (view instanceof DataView)
                ((DataView) view).showGridItems(viewModelMapper.mapGridItems(i));
    }


    /**
     * Appends to a LoadMoreListView; other views ignore the records.
     */
    final void showGroupItems(SelectionView listener, Collection records) {
        boolean showGroup = records != null & view != null;
        if (showGroup)
            if (view instanceof LoadMoreListView)
                ((LoadMoreListView) view).appendItems(listMapper.mapMoreCards(records, listener));
    }


    void showAllItems(Collection records) {
        boolean show = records != null && view != null;
        if (show)
            if (view instanceof LoadMoreListView)
                ((LoadMoreListView) view).appendItems(viewModelMapper.mapMoreItems(records));

    }


    /**
     * The parameter view is the selection listener; the list target is this.view. The result
     * replaces the list contents.
     */
    final void showFirstItems(SelectionView view, Collection records) {
        boolean b = records != null && this.view != null;
        if (b)
            this.view.showItems(listMapper.mapCards(records, view));

    }

    final void showFilteredItems(SelectionView view, Collection records) {
        boolean b = records != null && this.view != null;
        if (b)
            this.view.showItems(listMapper.mapCards(records, view));
    }


    /**
     * Same inputs as showRankedItems, but this replaces the list through showItems instead of
     * appending.
     */
    final void showRankedList(List t, SelectionView view, StateListResult result) {
        StateListResult updated = result;
        if (updated != null && updated.getData() != null) {
            if (this.view != null)
                this.view.showItems(listMapper.mapMoreIdCards(result.getData(), t, view));
        }
    }


    void showSecondaryItems(SelectionView receiver, Collection selection) {
        boolean b = selection == null || view == null;
        if (!b)
            if (view instanceof LoadMoreListView)
                ((LoadMoreListView) view).appendItems(listMapper.mapMoreCards(selection, receiver));
    }

    /**
     * Discards a Boolean result on purpose.
     */
    static void ignore(Boolean result) {
        // ignore
    }

    /**
     * Writes to the given banner, not the presenter's view. A null banner is skipped.
     */
    static void dispatchDetail(BannerView p, RecordDetail r) {
        if (p != null)
            p.bindDetail(r);
    }

    /**
     * Passing null detaches the view; later results are then dropped.
     */
    public void setView(AppListView view) {
        this.view = view;

    }

    /**
     * A null collection clears the list through showItems(null) rather than leaving the old items
     * in place. The cast selects the Collection overload.
     */
    void showOrEmpty(Collection i) {
        if (i != null && view != null)
            view.showItems(viewModelMapper.mapItems(i));
        else if (view != null)
            view.showItems((Collection) null);

    }

    /**
     * A null selection shows nothing, and the view is not cleared. Every element must be a
     * RequestConfig or the cast throws ClassCastException.
     */
    void showDraggableItems(DragListener listener, boolean showDetails, Collection selection) {
        boolean b = selection == null;
        if (!b) {
            // Keeps the selection's order. The view gets the whole list in one showItems call
            // after the loop.
            LinkedList elements = new LinkedList();
            Iterator iterator = selection.iterator();

            while (iterator.hasNext()) {
                RequestConfig c = (RequestConfig) iterator.next();
                elements.add(viewModelMapper.mapDraggable(c, listener));
                // With showDetails, one keyword search is started per element, so n elements mean
                // n requests.
                if (showDetails)
                    searchKeyword(c.getToken());
            }

            if (this.view != null)
                this.view.showItems((Collection) elements);
        }
    }

    /**
     * index is passed to the mapper together with the records; the mapped cards are appended.
     */
    void showPagedItems(int index, SelectionView view, Collection records) {
        if (records != null && this.view != null)
            if (this.view instanceof LoadMoreListView)
                ((LoadMoreListView) this.view).appendItems(listMapper.mapMoreCardsAt(index, records, view));

    }

    public void loadPage(int type) {
        // No error callback is supplied, so no error from this load reaches the view.
        rankRepository.loadItems(type, CollectionUpdateCallback.create(this), null);
    }

    void showFilteredPage(SelectionView view, Collection records) {
        if (records != null && this.view != null)
            this.view.showItems(listMapper.mapCardsAt(0, records, view));

    }

    /**
     * skip and view are captured by the success callback for use once the page arrives.
     */
    public void loadFilteredPage(int type,
                                 int count,
                                 int index,
                                 int skip,
                                 SelectionView view) {
        rankRepository.loadPageOf(count, type, index, FilteredPageCallback.create(this, skip, view), FilteredPageErrorCallback.create(this));
    }

    public void loadRanked(int count,
                           int type,
                           int index,
                           SelectionView view) {
        Action1 onFinish = RankedItemsCallback.create(this, view);
        loadRanked(count, type, index, onFinish);
    }

    /**
     * Only a TypedListView shows these items; type is passed to the mapper.
     */
    void showItemsAt(int type, Collection items) {
        AppListView target;
        if (items != null) {
            target = this.view;
            if (target != null) {
                target = this.view;
                if (target instanceof TypedListView) {
                    target = this.view;
                    ((TypedListView) target).showTypedItems(viewModelMapper.mapTypedItems(items, type));
                }
            }
        }
    }

    public void loadAppsByCategory(int type,
                                   int index,
                                   SelectionView view) {
        Action1 result = ItemListCallback.create(this, view);
        Action1 resultError = ErrorStateCallback.create(this);
        // Successes append through showSearchItems. Failures are shown as LOAD_MORE_REQUEST.
        rankRepository.loadPaged(type, index, 2, result, resultError);
    }

    public void searchApps(int type,
                           int index,
                           String keyword,
                           SelectionView view) {
        Action1 result = SearchResultCallback.create(this, view);
        Action1 error = SearchErrorCallback.create(this);
        rankRepository.searchItems(type, index, keyword, result, error);
    }

    public void submitRating(int type,
                             int index,
                             String priority,
                             String status,
                             String description) {

        // Success appends through showAllItems. Failure is shown as LOAD_MORE_REQUEST.
        rankRepository.submitRating(type, index, priority, status, description,
                CollectionResultCallback.create(this), StateChangeCallback.create(this));
    }

    public void loadByIds(int type,
                          int index,
                          List<Integer> i,
                          SelectionView view) {

        // The id list travels with the callback and is paired with the result data when it
        // arrives.
        Action1 result = RankedListCallback.create(this, i, view);
        Action1 error = ErrorCallback.create(this);
        rankRepository.loadByIds(type, index, result, error);
    }

    public void loadCategory(int type, SelectionView view) {

        // Index is fixed at 1. Success replaces the list; failure is shown as REFRESH_REQUEST.
        rankRepository.loadPaged(type, 1, 2, SecondaryListCallback.create(this,  view),
                LoadMoreStateCallback.create(this));
    }

    public void loadTagged(int type, String keyword, SelectionView view) {
        // Index is fixed at 1 for tagged searches.
        rankRepository.searchItems(type, 1, keyword, TaggedResultCallback.create(this, view), TaggedErrorCallback.create(this));
    }

    public void reportDownload(int index, String priority, String status, String description) {
        // Type is fixed at 1 for download reports.
        rankRepository.submitRating(1, index, priority, status, description,
                ReportResultCallback.create(this), ReportErrorCallback.create(this));
    }

    public void loadListByIds(int i, List<Integer> ids, SelectionView view) {

        // Index is fixed at 1. Failure is shown as REFRESH_REQUEST.
        rankRepository.loadByIds( i, 1, PagedListCallback.create(this, ids, view), RequestStateCallback.create(this));
    }

    public void loadDetail(OnItemClickListener c) {
        rankRepository.loadAll(ListResultCallback.create(this, c), RefreshStateCallback.create(this));
    }

    public void setDetailView(NavigationView detailView) {
        this.detailView = detailView;
    }

    public void loadAppByName( String name) {
        rankRepository.loadByName( name, NameResultCallback.create(this), NameErrorCallback.create(this));
    }

    public void loadAccount(String name, BannerView banner) {
        // The account result goes straight to the banner, bypassing the presenter's view.
        accountRepository.loadAccount(name, AccountResultCallback.create(banner), AccountErrorCallback.create(this));
    }

    public void saveRecord( String priority, String status, long description) {
        // No callbacks are passed, so neither success nor failure is reported.
        dataRepository.saveRecord( priority, status, description);
    }

    /**
     * The caller's callbacks are handed through unchanged.
     */
    public void subscribeToken(Action1<TokenSecurityDTO> onNext, Action1<ErrorResult> onError) {
        dataRepository.subscribeToken(onNext, onError);
    }

    public void loadPreferred(boolean loggedIn, DragListener listener) {
        dataRepository.loadPreferred(loggedIn, PreferredResultCallback.create(this, listener, loggedIn),
                PreferredErrorCallback.create(this));
    }

    public void onRefresh() {
        // Only rankRepository is unsubscribed; requests on accountRepository and dataRepository
        // are left running.
        rankRepository.unsubscribe();
        if (this.detailView != null) {
            this.detailView.reset();
        }
    }

    public void releaseView() {
        // Resets the navigation view only; the list view stays attached until setView is called
        // again.
        if (this.detailView != null) {
            this.detailView.reset();
        }
    }

    public void loadBySearch(String keyword) {
        dataRepository.loadBySearch(keyword, KeywordSearchCallback.create(this), KeywordSearchErrorCallback.create(this));
    }

    public void loadBanner(int type, int count, int index, SelectionView view) {
        this.loadRanked(type, count, index, BannerItemsCallback.create(this, view));
    }

    private void searchKeyword(String keyword) {
        // The success callback holds no presenter, so results from this search never reach the
        // view.
        this.dataRepository.searchKeyword(keyword, 40, 1, TokenSearchCallback.create(), TokenSearchErrorCallback.create(this));
    }

    public void loadDetailsPage(int type, int count,
                                int index, SelectionView view) {
        this.rankRepository.loadPageOf(type, count, index, DetailsPageCallback.create(this, view),
                DetailsPageErrorCallback.create(this));
    }

    public void loadIndexed(int index) {
        // The index is also captured by the result callback.
        this.rankRepository.loadIndexed(index, IndexedResultCallback.create(this, index),
                IndexedErrorCallback.create(this));
    }

    public void deleteItem(String record) {
        this.dataRepository.deleteRecord(record, DeleteResultCallback.create(this), DeleteErrorCallback.create(this));
    }

    public void updateItem(String record) {
        this.dataRepository.updateRecord(record, UpdateResultCallback.create(this), UpdateErrorCallback.create(this));
    }


}
