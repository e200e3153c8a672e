/*
 * Drives the app-store list screens: most public load methods start a request on one of three
 * injected repositories and hand it a pair of rx Action1 callbacks, one for data and one for
 * errors. The callback objects capture this presenter, plus any listener or list the request
 * needs, and call back into the package-private show and handle methods. Those methods map the
 * results through PageMapper or CardMapper and pass them to the attached AppListView, using
 * instanceof to reach an extra contract it may implement, such as SummaryView, TitleView, TagView
 * or CategoryView. The view field is the shared state: each show and handle method reads it when a
 * result arrives, so nothing is displayed unless setView has been called. onRefresh unsubscribes
 * the rank repository and resets the navigation view.
 */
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
import com.alvilia.androidtools.base.ListItemAdapter.OnItemClickListener;
import com.alvilia.appstore.mapper.CardMapper;
import com.alvilia.appstore.mapper.PageMapper;
import com.alvilia.appstore.ui.view.contract.AppListView;
import com.alvilia.appstore.ui.view.contract.BannerView;
import com.alvilia.appstore.ui.view.contract.CategoryView;
import com.alvilia.appstore.ui.view.contract.DataView;
import com.alvilia.appstore.ui.view.contract.NavigationView;
import com.alvilia.appstore.ui.view.contract.OrderView;
import com.alvilia.appstore.ui.view.contract.SearchResultView;
import com.alvilia.appstore.ui.view.contract.SelectionView;
import com.alvilia.appstore.ui.view.contract.SummaryView;
import com.alvilia.appstore.ui.view.contract.TagView;
import com.alvilia.appstore.ui.view.contract.TitleView;
import com.galnobex.github.dragfullview.a.DragListener;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.functions.Action1;

public class AppListPresenter2 {

    /**
     * Injected under the name RankAppItem; most loads go through it, and it is the only repository
     * onRefresh unsubscribes.
     */
    private final ContentBaseUseCase rankRepository;
    /**
     * Builds the view models for the category, detail, grid, header, module and tag lists.
     */
    private final PageMapper viewModelMapper;
    /**
     * Used only by loadAccount.
     */
    private final AppRepository accountRepository;
    /**
     * Holds the injected CategoryRepository; saveRecord, subscribeToken, loadPreferred, the token
     * methods and searchKeyword go through it.
     */
    private final CategoryRepository dataRepository;
    /**
     * The single display target, null until setView; every show and handle method checks it when
     * called, so results that arrive while it is null are dropped.
     */
    private AppListView view;
    /**
     * Only reset by onRefresh and releaseView; null is allowed and skips the reset.
     */
    private NavigationView detailView;
    /**
     * Builds card lists and card groups that carry a SelectionView, for the paged list methods.
     */
    private final CardMapper listMapper;

    /**
     * Stores the dependencies only; nothing is requested until a public load method runs, and no
     * view is attached until setView.
     */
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
     * Passes type, index and count to fetchRecentTasks in that order, with onFinish for data and a
     * ResultRefreshAction for errors; both public loadRanked and loadBanner end here.
     */
    private void loadRanked(int type, int index, int count, Action1<Collection<DownloadTask>> onFinish) {
        rankRepository.fetchRecentTasks(type, index, count, onFinish, ResultRefreshAction.create(this));
    }

    /**
     * Reached from ListResultCallback after loadDetail; the click listener goes into each mapped
     * item, and a null collection or missing view shows nothing.
     */
    void showCategoryItems(OnItemClickListener onItemClickListener, Collection tasks) {
        if (tasks != null && view != null) {
            view.showApps(viewModelMapper.toClassifyViews(tasks, onItemClickListener));
            // An OrderView also receives the raw tasks, alongside the mapped items.
            if (view instanceof OrderView)
                ((OrderView) view).showOrders(tasks);
        }
    }

    /**
     * result must not be null because getType is read first; unlike the two handlers below, this
     * one leaves the ErrorResult's type unchanged.
     */
    void handleStateChange(ErrorResult result) {
        // connection warnings are shown only by a search result view
        if (result.getType() == ErrorType.CONNECT_WARNING) {
            if (view != null && view instanceof SearchResultView)
                ((SearchResultView) view).showSearchResult(result);
        } else {
            if (view != null)
                view.showBanner(result);
        }
    }

    /**
     * Reached through LoadMoreStateCallback, RefreshStateCallback and RequestStateCallback, the
     * error paths of loadCategory, loadDetail and loadListByIds.
     */
    void handleRefreshRequest(ErrorResult result) {
        // The type is overwritten in place before the view check, so the caller's object carries
        // REFRESH_REQUEST even when no view is attached.
        result.setType(ErrorType.REFRESH_REQUEST);
        if (view != null)
            view.showBanner(result);
    }

    /**
     * Reached through ErrorCallback, ErrorStateCallback and StateChangeCallback, the error paths
     * of loadByIds, loadAppsByCategory and submitRating; the type change below also happens before
     * the view check.
     */
    void handleLoadMoreRequest(ErrorResult result) {
        result.setType(ErrorType.LOAD_MORE_REQUEST);
        if (view != null)
            view.showBanner(result);
    }

    /**
     * Only a TitleView gets the token as its title; result is read only after that check, so a
     * null result does nothing for other views.
     */
    void showPageInfo(TokenResponse result) {
        if (view != null && view instanceof TitleView)
            ((TitleView) view).setTitle(result.getToken());

    }

    /**
     * isSuccess true shows the title, false hides it.
     */
    void showPageCount(TokenResponse result) {
        if (view != null && view instanceof TitleView)
            ((TitleView) view).setTitleVisible(result.isSuccess());
    }

    void showLoadMoreInfo(TokenResponse result) {
        if (view != null && view instanceof TitleView)
            ((TitleView) view).setTitle(result.getToken());
    }

    /**
     * The argument is ignored; hideLoading below does the same thing.
     */
    void hideLoadMore(ErrorResult result) {
        if (view != null && view instanceof TitleView)
            ((TitleView) view).setTitleVisible(false);

    }

    void hideLoading(ErrorResult result) {
        if (view != null && view instanceof TitleView)
            ((TitleView) view).setTitleVisible(false);

    }


    /**
     * Reached from SecondaryListCallback after loadCategory; any AppListView gets the cards
     * through showApps, with no instanceof check. showFirstItems and showFilteredItems map and
     * show the same way.
     */
    final void showCommentItems(SelectionView listener, Collection records) {
        boolean showComment = records != null & view != null;
        if (showComment)
            view.showApps(this.listMapper.toCards(records, listener));
    }


    /**
     * Appends. A view that is not a SummaryView gets nothing, even when records are present.
     */
    final void showSearchItems(SelectionView listener, Collection records) {
        // Reached from ItemListCallback after loadAppsByCategory; the toCardGroup mapping is the
        // same one showGroupItems and showSecondaryItems use.
        boolean showSearch = records != null && view != null;
        if (showSearch) {
            AppListView target = this.view;
            if (target instanceof SummaryView) {
                target = this.view;
                ((SummaryView) target).showSummary(listMapper.toCardGroup(records, listener));
            }
        }
    }

    /**
     * The SelectionView parameter shadows the field, so the display target is this.view. Needs
     * result and its states non-null; reached from RankedListCallback after loadByIds, with t
     * being the list the caller passed there.
     */
    final void showRankedItems(List t, SelectionView view, StateListResult result) {
        if (result != null && result.getStates() != null && this.view != null)
            if (this.view instanceof SummaryView)
                ((SummaryView) this.view).showSummary(listMapper.toGroup(result.getStates(), t, view));
    }

    /**
     * showApps runs first for any view; a CategoryView then also gets the page itself and
     * recommended items mapped from p.getItems().
     */
    void showDetail(PageResult p) {
        if (p != null && view != null) {
            view.showApps(viewModelMapper.toCategoryDetailViews(p));

            if (view instanceof CategoryView) {
                ((CategoryView) view).showCategory(p);
                ((CategoryView) view).showRecommended(viewModelMapper.toSimpleViews(p.getItems()));
            }

        }
    }

    void showGrid(Collection i) {

        // Unlike most show methods, an empty collection is skipped too: size 0 makes b true and
        // nothing is shown. Reached from CollectionUpdateCallback after loadPage.
        boolean b = i == null || i.size() == 0 || view == null;
        if (!b)

            if (view instanceof DataView)
                ((DataView) view).showAppInfos(viewModelMapper.toGameViews(i));
    }


    /**
     * Appends to a SummaryView; other views ignore the records.
     */
    final void showGroupItems(SelectionView listener, Collection records) {
        boolean showGroup = records != null & view != null;
        if (showGroup)
            if (view instanceof SummaryView)
                ((SummaryView) view).showSummary(listMapper.toCardGroup(records, listener));
    }


    /**
     * Reached from CollectionResultCallback after submitRating; the mapper gets no listener here.
     */
    void showAllItems(Collection records) {
        boolean show = records != null && view != null;
        if (show)
            if (view instanceof SummaryView)
                ((SummaryView) view).showSummary(viewModelMapper.toCategoryGroup(records));

    }


    /**
     * Here view is the SelectionView parameter, not the field; showFilteredItems below is
     * identical.
     */
    final void showFirstItems(SelectionView view, Collection records) {
        boolean b = records != null && this.view != null;
        if (b)
            this.view.showApps(listMapper.toCards(records, view));

    }

    final void showFilteredItems(SelectionView view, Collection records) {
        boolean b = records != null && this.view != null;
        if (b)
            this.view.showApps(listMapper.toCards(records, view));
    }


    /**
     * The showApps counterpart of showRankedItems: any AppListView gets the toCardList mapping,
     * not only a SummaryView. Reached from PagedListCallback after loadListByIds.
     */
    final void showRankedList(List t, SelectionView view, StateListResult result) {
        StateListResult updated = result;
        if (updated != null && updated.getStates() != null) {
            if (this.view != null)
                this.view.showApps(listMapper.toCardList(result.getStates(), t, view));
        }
    }


    /**
     * Same checks and mapping as showGroupItems, with the null test written inverted.
     */
    void showSecondaryItems(SelectionView receiver, Collection selection) {
        boolean b = selection == null || view == null;
        if (!b)
            if (view instanceof SummaryView)
                ((SummaryView) view).showSummary(listMapper.toCardGroup(selection, receiver));
    }

    static void ignore(Boolean result) {
        // ignore
    }

    /**
     * Static, so it touches no presenter state; a null banner is skipped.
     */
    static void dispatchDetail(BannerView p, RecordDetail r) {
        if (p != null)
            p.showBannerItem(r);
    }

    /**
     * Passing null turns the show and handle methods into no-ops, but requests already sent keep
     * running.
     */
    public void setView(AppListView view) {
        this.view = view;

    }

    /**
     * A null collection still reaches the view, as a null argument, whenever a view is attached;
     * only a missing view skips the call.
     */
    void showOrEmpty(Collection i) {
        if (i != null && view != null)
            view.showApps(viewModelMapper.toCategoryHeaders(i));
        else if (view != null)
            view.showApps((Collection) null);

    }

    /**
     * A null selection does nothing; an empty one shows an empty list. Example: three configs with
     * showDetails true give three searchKeyword requests and a three-item list.
     */
    void showDraggableItems(DragListener listener, boolean showDetails, Collection selection) {
        boolean b = selection == null;
        if (!b) {
            LinkedList elements = new LinkedList();
            Iterator iterator = selection.iterator();

            while (iterator.hasNext()) {
                // Each element must be a RequestConfig; any other element throws here, before
                // anything is shown.
                RequestConfig c = (RequestConfig) iterator.next();
                elements.add(viewModelMapper.toModuleView(c, listener));
                // Requests go out per element even when no view is attached, since the view check
                // comes after the loop.
                if (showDetails)
                    searchKeyword(c.getToken());
            }

            if (this.view != null)
                this.view.showApps((Collection) elements);
        }
    }

    /**
     * index goes into toIndexedCardGroup; only a SummaryView shows the result.
     */
    void showPagedItems(int index, SelectionView view, Collection records) {
        if (records != null && this.view != null)
            if (this.view instanceof SummaryView)
                ((SummaryView) this.view).showSummary(listMapper.toIndexedCardGroup(index, records, view));

    }

    /**
     * Module grid of location type (fetchRecords) for a DataView.
     */
    public void loadPage(int type) {
        // Success goes through CollectionUpdateCallback to showGrid; null is passed in the error
        // slot.
        rankRepository.fetchRecords(type, CollectionUpdateCallback.create(this), null);
    }

    void showFilteredPage(SelectionView view, Collection records) {
        // Cards are indexed from 0, and any AppListView gets them through showApps.
        if (records != null && this.view != null)
            this.view.showApps(listMapper.toIndexedCards(0, records, view));

    }

    /**
     * skip and view are captured by the success callback for use once the page arrives.
     * Rank list (fetchTasksByCategory): appends page type of count apps of rank index, numbered after skip.
     */
    public void loadFilteredPage(int type,
                                 int count,
                                 int index,
                                 int skip,
                                 SelectionView view) {
        // count goes into the first slot and type into the second, the reverse of loadDetailsPage;
        // errors go to ResultPublishAction.
        rankRepository.fetchTasksByCategory(count, type, index, IndexViewListAction.create(this, skip, view), ResultPublishAction.create(this));
    }

    /**
     * Category list (fetchRecentTasks): appends page type of index apps of category count.
     */
    public void loadRanked(int count,
                           int type,
                           int index,
                           SelectionView view) {
        // The private overload names its parameters type, index, count, so fetchRecentTasks gets
        // count, type, index in that order: loadRanked(5, 2, 20, v) calls fetchRecentTasks(5, 2,
        // 20, ...).
        Action1 onFinish = ViewListShowAction.create(this, view);
        loadRanked(count, type, index, onFinish);
    }

    /**
     * Only a TagView shows these items; type is passed to the mapper.
     */
    void showItemsAt(int type, Collection items) {
        // A null collection or missing view returns before the TagView check.
        AppListView target;
        if (items != null) {
            target = this.view;
            if (target != null) {
                target = this.view;
                if (target instanceof TagView) {
                    target = this.view;
                    ((TagView) target).showTags(viewModelMapper.toSeparatorViews(items, type));
                }
            }
        }
    }

    /**
     * Game tab list (fetchFinishedTasks, tab 2): appends page index of type apps.
     */
    public void loadAppsByCategory(int type,
                                   int index,
                                   SelectionView view) {
        // Success goes through ItemListCallback to showSearchItems, so only a SummaryView shows
        // the page; errors go through ErrorStateCallback to handleLoadMoreRequest.
        Action1 result = ItemListCallback.create(this, view);
        Action1 resultError = ErrorStateCallback.create(this);
        rankRepository.fetchFinishedTasks(type, index, 2, result, resultError);
    }

    /**
     * Topic apps (fetchTasks): appends page page, of pageSize apps, of the topic id keyword.
     */
    public void searchApps(int pageSize,
                           int page,
                           String keyword,
                           SelectionView view) {
        Action1 result = ViewListUpdateAction.create(this, view);
        Action1 error = ResultSearchAction.create(this);
        // pageSize, page and keyword reach fetchTasks in the order received; loadTagged fills the
        // same slots with type and 1.
        rankRepository.fetchTasks(pageSize, page, keyword, result, error);
    }

    /**
     * Comments (fetchContents): appends page type of index comments of app priority (serviceId), token status, device description.
     */
    public void submitRating(int type,
                             int index,
                             String priority,
                             String status,
                             String description) {

        // Success goes through CollectionResultCallback to showAllItems; errors go through
        // StateChangeCallback to handleLoadMoreRequest.
        rankRepository.fetchContents(type, index, priority, status, description,
                CollectionResultCallback.create(this), StateChangeCallback.create(this));
    }

    /**
     * Recommend feed (fetchStates): appends page index of type entries; divider positions go into i.
     */
    public void loadByIds(int type,
                          int index,
                          List<Integer> i,
                          SelectionView view) {

        // i is captured by RankedListCallback and later handed, with the states, to the mapper in
        // showRankedItems; errors reach handleLoadMoreRequest through ErrorCallback.
        Action1 result = RankedListCallback.create(this, i, view);
        Action1 error = ErrorCallback.create(this);
        rankRepository.fetchStates(type, index, result, error);
    }

    /**
     * Game tab list, first page of type apps (replaces).
     */
    public void loadCategory(int type, SelectionView view) {

        // Success goes through SecondaryListCallback to showCommentItems and showApps; errors go
        // to handleRefreshRequest, where loadAppsByCategory uses handleLoadMoreRequest.
        rankRepository.fetchFinishedTasks(type, 1, 2, SecondaryListCallback.create(this,  view),
                LoadMoreStateCallback.create(this));
    }

    /**
     * Topic apps, first page of type apps (replaces).
     */
    public void loadTagged(int type, String keyword, SelectionView view) {
        // type lands in the first slot of fetchTasks, where searchApps passes pageSize, and 1 in
        // the page slot.
        rankRepository.fetchTasks(type, 1, keyword, ListBindAction.create(this, view), ResultShowAction.create(this));
    }

    /**
     * Comments, first page of index comments (replaces).
     */
    public void reportDownload(int index, String priority, String status, String description) {
        // 1 lands in the slot where submitRating passes type; the remaining arguments keep
        // submitRating's order.
        rankRepository.fetchContents(1, index, priority, status, description,
                ListSetAction.create(this), ResultSubmitAction.create(this));
    }

    /**
     * Recommend feed, first page of i entries (replaces).
     */
    public void loadListByIds(int i, List<Integer> ids, SelectionView view) {

        // i lands in the type slot and 1 in the index slot; success reaches showRankedList through
        // showApps, not the showRankedItems of loadByIds, and errors reach handleRefreshRequest.
        rankRepository.fetchStates( i, 1, PagedListCallback.create(this, ids, view), RequestStateCallback.create(this));
    }

    /**
     * Game categories (fetchKeyValueGroups); c handles clicks on their tags.
     */
    public void loadDetail(OnItemClickListener c) {
        // c is captured by ListResultCallback and reaches showCategoryItems; errors go to
        // handleRefreshRequest.
        rankRepository.fetchKeyValueGroups(ListResultCallback.create(this, c), RefreshStateCallback.create(this));
    }

    public void setDetailView(NavigationView detailView) {
        this.detailView = detailView;
    }

    /**
     * App detail of the serviceId name (fetchPage) for a CategoryView.
     */
    public void loadAppByName( String name) {
        rankRepository.fetchPage( name, DomainEventAction.create(this), ResultHandleAction.create(this));
    }

    /**
     * Event detail of id name (fetchRecordDetail) for the banner.
     */
    public void loadAccount(String name, BannerView banner) {
        // The success callback is built from the banner alone, so it does not go through the view
        // field; errors get a callback built on this presenter.
        accountRepository.fetchRecordDetail(name, CategoryResultAction.create(banner), ResultNotifyAction.create(this));
    }

    /**
     * Records a chat message: group id, sender, time (saveAccount).
     */
    public void saveRecord( String priority, String status, long description) {
        // No callbacks are passed, so the presenter learns nothing of the outcome.
        dataRepository.saveAccount( priority, status, description);
    }

    /**
     * The caller's callbacks are handed through unchanged.
     * Chat log-in with the stored user (fetchSecurity).
     */
    public void subscribeToken(Action1<TokenSecurityDTO> onNext, Action1<ErrorResult> onError) {
        dataRepository.fetchSecurity(onNext, onError);
    }

    /**
     * Chat conversations (fetchConfigs); loggedIn also caches each group's members.
     */
    public void loadPreferred(boolean loggedIn, DragListener listener) {
        // loggedIn is both sent to fetchConfigs and captured with the listener in the success
        // callback.
        dataRepository.fetchConfigs(loggedIn, DragViewFlagAction.create(this, listener, loggedIn),
                ResultCacheAction.create(this));
    }

    public void onRefresh() {
        // Unsubscribe runs before the reset; the other two repositories are not unsubscribed here.
        rankRepository.unsubscribe();
        if (this.detailView != null) {
            this.detailView.reset();
        }
    }

    public void releaseView() {
        // Unlike onRefresh, nothing is unsubscribed and the view field stays set.
        if (this.detailView != null) {
            this.detailView.reset();
        }
    }

    /**
     * Chat password for the auth token keyword (fetchToken), to a TitleView's setTitle.
     */
    public void loadBySearch(String keyword) {
        dataRepository.fetchToken(keyword, PageParamsLoadAction.create(this), ResultErrorAction.create(this));
    }

    /**
     * Category list, page count of index apps of category type (replaces).
     */
    public void loadBanner(int type, int count, int index, SelectionView view) {
        // fetchRecentTasks receives type, count and index in the order given here: loadBanner(3,
        // 1, 20, v) calls fetchRecentTasks(3, 1, 20, ...).
        this.loadRanked(type, count, index, ListAppendAction.create(this, view));
    }

    private void searchKeyword(String keyword) {
        // Called once per element by showDraggableItems when showDetails is set; the success
        // callback is a shared instance from getInstance, the error callback is built on this
        // presenter.
        this.dataRepository.checkAccount(keyword, 40, 1, FlagInstanceAction.getInstance(), ResultRetryAction.create(this));
    }

    /**
     * Rank list, page count of type apps of rank index (replaces, numbered from 1).
     */
    public void loadDetailsPage(int type, int count,
                                int index, SelectionView view) {
        // type, count and index keep their received order, so loadFilteredPage and this method
        // fill the first two slots oppositely.
        this.rankRepository.fetchTasksByCategory(type, count, index, ListLoadAction.create(this, view),
                ResultFinishAction.create(this));
    }

    /**
     * Banners of location index (fetchTaskInfos) for a TagView.
     */
    public void loadIndexed(int index) {
        // index is both the request argument and captured by the success callback.
        this.rankRepository.fetchTaskInfos(index, IndexListAction.create(this, index),
                ResultCompleteAction.create(this));
    }

    /**
     * Chat password again for the auth token record (revokeToken), to setTitle.
     */
    public void deleteItem(String record) {
        this.dataRepository.revokeToken(record, PageParamsAction.create(this), ResultSaveAction.create(this));
    }

    /**
     * Registers the chat account of the auth token record (refreshToken); setTitleVisible gets the outcome.
     */
    public void updateItem(String record) {
        this.dataRepository.refreshToken(record, PageParamsSaveAction.create(this), ResultUpdateAction.create(this));
    }


}
