/*
 * Forwards each screen request to one of the injected use cases or repositories, handing it
 * callback objects created from this presenter, and pushes results into whatever view is currently
 * set. The package-private show and error methods take raw collections or results, convert them
 * through the two mappers, and deliver them only when the current view implements the matching
 * contract interface; otherwise the result is dropped silently. The shared state is the view and
 * refresher references, so setView must happen before results arrive to be seen. Many methods pass
 * straight through to the use case with caller-supplied callbacks and never touch the view.
 */
package com.alvilia.appstore.presenter;

import android.content.Context;
import android.content.DialogInterface;

import com.alvilia.android.architecture.domain.DownloadRecord;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.DownloadTaskDto;
import com.alvilia.android.architecture.domain.RecordDetail;
import com.alvilia.android.architecture.domain.async.AppDetailRepository;
import com.alvilia.android.architecture.domain.async.AppRepository;
import com.alvilia.android.architecture.domain.async.AsyncUseCase;
import com.alvilia.android.architecture.domain.async.FeedBaseUseCase;
import com.alvilia.android.architecture.domain.async.SearchBaseUseCase;
import com.alvilia.android.architecture.domain.async.UserBaseUseCase;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.error.ErrorType;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.CaptionResponse;
import com.alvilia.android.architecture.domain.params.LoginStateResponse;
import com.alvilia.android.architecture.domain.params.ToggleResponse;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.android.architecture.domain.params.UserInfo;
import com.alvilia.android.architecture.domain.params.UserResponse;
import com.alvilia.android.architecture.domain.params.request.CommentRequestDTO;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.appstore.adapter2.UninstallItem;
import com.alvilia.appstore.mapper.CardMapper;
import com.alvilia.appstore.mapper.ListMapper;
import com.alvilia.appstore.ui.view.contract.AppListView;
import com.alvilia.appstore.ui.view.contract.DialogView;
import com.alvilia.appstore.ui.view.contract.ErrorView;
import com.alvilia.appstore.ui.view.contract.IdListView;
import com.alvilia.appstore.ui.view.contract.ItemListView;
import com.alvilia.appstore.ui.view.contract.NavigationView;
import com.alvilia.appstore.ui.view.contract.PageView;
import com.alvilia.appstore.ui.view.contract.SearchView;
import com.alvilia.appstore.ui.view.contract.SelectionView;
import com.alvilia.appstore.ui.view.contract.SummaryView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import rx.functions.Action1;

/**
 * Scoped as a single instance, so every screen that injects it shares the view and refresher
 * fields; this is why onDestroy compares the closing screen before clearing the view.
 */
@Singleton
public class AppListPresenter {
    /**
     * Package-private and replaced by each setView call. onDestroy from the screen that holds it
     * sets it back to null, and after that any late callback is ignored.
     */
    ErrorView view;
    /**
     * Optional; null-checked before use. onStop and onDestroy reset it, and nothing else in the
     * class reads it.
     */
    private NavigationView refresher;

    private final ListMapper appMapper;
    private final CardMapper itemMapper;
    /**
     * Calls go by type, not by field name: appListUseCase (AppRepository) serves the list, paging
     * and comment calls, while accountUseCase (AppDetailRepository) serves the task, record and
     * settings calls.
     */
    private final AppRepository appListUseCase;
    private final FeedBaseUseCase localAppUseCase;
    private final AppDetailRepository accountUseCase;
    private final AsyncUseCase commentUseCase;
    private final SearchBaseUseCase favoriteUseCase;
    private final UserBaseUseCase gameUseCase;

    /**
     * The LocalApp qualifier picks which FeedBaseUseCase binding is injected; the other parameters
     * are resolved by type alone.
     */
    @Inject
    AppListPresenter(ListMapper appMapper, CardMapper itemMapper,
                     AppRepository appListUseCase,
                     @Named("LocalApp") FeedBaseUseCase localAppUseCase,
                     AppDetailRepository accountUseCase,
                     AsyncUseCase commentUseCase,
                     SearchBaseUseCase favoriteUseCase,
                     UserBaseUseCase gameUseCase) {
        this.accountUseCase = accountUseCase;
        this.appMapper = appMapper;
        this.itemMapper = itemMapper;
        this.localAppUseCase = localAppUseCase;
        this.appListUseCase = appListUseCase;
        this.gameUseCase = gameUseCase;
        this.commentUseCase = commentUseCase;
        this.favoriteUseCase = favoriteUseCase;
    }

    /**
     * Empty lifecycle hook; any setup must come from setView and setRefresher.
     */
    public void onCreate() {

    }


    /**
     * The error slot is null, so a failed fetch never reaches showError or the view.
     */
    public void refreshPage(int kind) {
        accountUseCase.fetchDownloadTask(kind, ShowInfoAction.create(this), null);
    }


    /**
     * The type code picks the repository call, and each call is given a page size fixed at 20 and
     * its own error action. Codes other than 1, 2, 3 and 5, such as 4, do nothing. For example,
     * loadList(40, 2, 7, v) becomes fetchDefaultRecords(40, 7, 20, ...), and v is used only by
     * case 1.
     */
    public void loadList(int size, int type, int typeId, SelectionView useCase) {
        switch (type) {
            case 1:
                appListUseCase.fetchDownloadTasks(size, typeId, 20,
                        (Action1) ItemCollectionAction.create(this, useCase),
                        DomainEventAction2.create(this));
                break;
            case 2:
                appListUseCase.fetchDefaultRecords(size, typeId, 20,
                        (Action1) FetchCollectionAction.create(this),
                        DomainResultAction.create(this));
                break;
            case 3:
                appListUseCase.fetchRecordDetails(size, typeId, 20,
                        (Action1) RefreshCollectionAction.create(this),
                        DetailResultAction.create(this));
                break;
            case 5:
                appListUseCase.fetchBooksPage(size, typeId, 20,
                        CollectionAction.create(this),
                        HandleErrorAction.create(this));
                break;
        }
    }

    /**
     * The stored user id is used only when the helper reports a logged-in user and the id is
     * non-null; in that case cancelRequest is called with it, with no callback and no view update.
     */
    public void loadUserData(Context context) {
        String id = PreferenceStore.getInstance(context).getString("user_id_key");
        if (AppHelper.getInstance().isLoggedIn(context) && id != null) {
            accountUseCase.cancelRequest(id);
        }
    }

    /**
     * A null record is ignored. Success goes to a shared HideLoadingAction instance and errors are
     * discarded.
     */
    public void requestAction(DownloadRecord record) {
        if (record != null) {
            accountUseCase.saveRecord(record, HideLoadingAction.getInstance(), null);
        }
    }


    /**
     * Always non-editable; the success callback is built with both the presenter and the task.
     */
    public void requestInstall(DownloadTask task) {
        requestWithCallback(task, false,
                ShowLoadingStateAction.create(this, task));
    }

    /**
     * Only a success callback is passed; failures are not reported.
     */
    public void requestWithCallback(DownloadTask task, boolean editable, Action1<Boolean> resultCallback) {
        accountUseCase.updateTask(task, editable, resultCallback, null);
    }

    /**
     * Success is handled by an action built from this presenter, while errors go to the caller's
     * callback rather than to the view.
     */
    public void sendComment(CommentRequestDTO request, Action1<ErrorResult> errorCallback) {
        appListUseCase.submitComment(request, BooleanAction.create(this), errorCallback);
    }

    /**
     * Same as loadWithFlag with the flag false.
     */
    public void clearAll(SelectionView useCase) {
        loadWithFlag(false, useCase);
    }

    /**
     * Replaces any view an earlier screen set; results that arrive later go to the new view.
     */
    public void setView(ErrorView view) {
        this.view = view;
    }

    public void setRefresher(NavigationView refresher) {
        this.refresher = refresher;
    }

    /**
     * Only fetches the record for the package through fetchRecord; whatever happens next is up to
     * the settings action, and errors are discarded.
     */
    public void removeById(String packageName) {
        accountUseCase.fetchRecord(packageName,
                HandleSettingsAction.create(this), null);
    }

    public void loadDetail(String id, SelectionView useCase) {
        gameUseCase.fetchUserTasks(id,
                ShowViewCollectionAction.create(this, useCase), null);
    }

    /**
     * From here, methods that take both callbacks hand them straight to the use case, so the
     * presenter's view is never involved and the caller must cope with results arriving after its
     * screen is gone.
     */
    public void loadSearchResults(String page, String type, String keyword, String size, String method,
                                  Action1<LoginStateResponse> callback, Action1<ErrorResult> errorCallback) {
        commentUseCase.loadSearchResults(page, type, keyword, size, method, callback, errorCallback);
    }

    public void loadByThreeKeys(String name, String providerId, String providerName,
                                Action1<TokenResponse> callback, Action1<ErrorResult> errorCallback) {
        commentUseCase.loadByThreeKeys(name, providerId, providerName, callback, errorCallback);
    }

    public void saveRecord(String providerName, String price, Action1<TokenResponse> callback,
                           Action1<ErrorResult> errorCallback) {
        commentUseCase.saveRecord(providerName, price, callback, errorCallback);
    }

    public void loadByKey(String key, Action1<TokenResponse> callback,
                          Action1<ErrorResult> errorCallback) {
        commentUseCase.loadByKey(key, callback, errorCallback);
    }

    /**
     * One single-entry map is built per package, and each gets its own updateProgress call with
     * the value -1. For example, ["a", "b"] gives two calls, with {a=-1} and then {b=-1}. A null
     * or empty list makes no calls.
     */
    public void markEntries(ArrayList<String> list) {
        if (list != null && list.size() > 0) {
            for (String packageName : list) {
                HashMap<String, Integer> map = new HashMap<>();
                map.put(packageName, -1);
                accountUseCase.updateProgress(map, VoidCallAction.getInstance(), null);
            }

        }
    }

    /**
     * No success callback; the only callback argument is null.
     */
    public void removeAll(List<Integer> params) {
        accountUseCase.removeTasks(params, null);
    }

    public void loadAutoUpdate(Action1<Boolean> callback) {
        accountUseCase.checkStatus(callback, null);
    }

    /**
     * Both success and error actions are built from this presenter; the success action also
     * carries the given selection view.
     */
    public void loadWithFlag(boolean flag, SelectionView view) {
        accountUseCase.fetchMediaItems(flag,
                ShowViewItemsAction.create(this, view),
                HandleRefreshErrorAction.create(this));
    }


    /**
     * Empty lifecycle hook.
     */
    public void onResume() {

    }

    /**
     * Resets the refresher but keeps the view, unlike onDestroy.
     */
    public void onStop() {
        if (refresher != null) {
            refresher.reset();
        }
    }

    /**
     * Parameters come in the order (typeId, size, type), while loadList takes (size, type,
     * typeId); both end up calling the repository as (size, typeId, 20). Type 5 is not handled
     * here, and no error callback is passed, so paging failures are silent.
     */
    public void loadMore(int typeId, int size, int type, SelectionView useCase) {
        switch (type) {
            case 1:
                appListUseCase.fetchDownloadTasks(size, typeId, 20,
                        ShowCategoryItemsAction.create(this, useCase), null);
                break;
            case 2:
                appListUseCase.fetchDefaultRecords(size, typeId, 20,
                        ShowCollectionAction.create(this), null);
                break;
            case 3:
                appListUseCase.fetchRecordDetails(size, typeId, 20,
                        ShowAllAction.create(this), null);
                break;
        }
    }

    /**
     * The context is handed to the success action along with the presenter; errors are discarded.
     */
    public void loadLocalApps(Context context) {
        localAppUseCase.fetchUpdates((Action1) ContextCollectionAction.create(this, context), null);
    }

    public void archiveRecord(String eventType, String providerId, Action1<TokenResponse> callback,
                             Action1<ErrorResult> errorCallback) {
        commentUseCase.archiveRecord(eventType, providerId, callback, errorCallback);
    }

    public void updateSingle(String id, Action1<UserInfo> callback,
                             Action1<ErrorResult> errorCallback) {
        commentUseCase.updateSingle(id, callback, errorCallback);
    }

    /**
     * Delegates to updateRecord with the old password, new password and token in that order.
     */
    public void modifyPassword(String oldPassword, String newPassword, String token,
                               Action1<TokenResponse> callback, Action1<ErrorResult> errorCallback) {
        commentUseCase.updateRecord(oldPassword, newPassword, token, callback, errorCallback);
    }

    /**
     * Delegates to deleteByKey with the nickname and token.
     */
    public void modifyNickname(String nickname, String token, Action1<TokenResponse> callback,
                               Action1<ErrorResult> errorCallback) {
        commentUseCase.deleteByKey(nickname, token, callback, errorCallback);
    }


    /**
     * The refresher is reset but kept. Only the view reference is dropped, and only when the
     * closing screen still holds it: the screen below may already have taken it back.
     */
    public void onDestroy(Object closing) {
        if (refresher != null) {
            refresher.reset();
        }
        if (view == closing) view = null;
    }

    public void syncByKey(String targetId, Action1<UserResponse> callback,
                          Action1<ErrorResult> errorCallback) {
        commentUseCase.syncByKey(targetId, callback, errorCallback);
    }

    public void searchByKey(String userId, Action1<ToggleResponse> callback,
                            Action1<ErrorResult> errorCallback) {
        commentUseCase.searchByKey(userId, callback, errorCallback);
    }

    public void loadBanner() {
        gameUseCase.fetchUserNames(CollectionSetCallback.create(this), null);
    }

    /**
     * Delegates to searchCaption, while updateCaption delegates to suggestCaption.
     */
    public void loadCaption(String packageName, Action1<CaptionResponse> successCallback,
                            Action1<ErrorResult> errorCallback) {
        favoriteUseCase.searchCaption(packageName, successCallback, errorCallback);
    }

    public void loadRecommend() {
        gameUseCase.fetchUserIds((Action1) CollectionAction2.create(this), null);
    }

    public void updateCaption(String cacheKey, Action1<CaptionResponse> successCallback,
                              Action1<ErrorResult> errorCallback) {
        favoriteUseCase.suggestCaption(cacheKey, successCallback, errorCallback);
    }

    public void loadCollections() {
        accountUseCase.fetchAllRecords(ShowListAction.create(this), null);
    }

    /**
     * A null or empty collection is ignored. The view must be a SearchView, and the collection
     * must actually be a List, because it is cast before being handed over.
     */
    final void showGroupList(Collection list) {
        if (list != null && list.size() != 0) {
            if (view != null && view instanceof SearchView) {
                ((SearchView) view).showKeywords((List) list);
            }
        }
    }

    /**
     * No null or empty check; whatever arrives is given to the mapper.
     */
    void showAppsList(Collection list) {
        if (view != null && view instanceof SummaryView) {
            ((SummaryView) view).showSummary(appMapper.toGroup(list));
        }
    }

    final void showAppPage(Collection<String> list) {
        if (list != null && list.size() != 0) {
            if (view != null && view instanceof ItemListView) {
                ((ItemListView) view).showNames((List<String>) list);
            }
        }
    }

    /**
     * Every row is mapped even when no AppListView is attached. Surviving rows get consecutive
     * indexes from 0. For example, rows A, the store itself and B give A index 0 and B index 1.
     */
    void showFilteredApps(Context context, Collection apps) {
        List<MultiTypeDelegate> temp = new ArrayList<>();
        List<UninstallItem> list = appMapper.toAppItems((List) apps);
        String packageName = context.getApplicationInfo().packageName;
        int index = -1;
        // the store itself is left out of the list
        for (UninstallItem item : list) {
            // Calling equals on the package name means a null getVersion does not throw, and that
            // row is kept.
            if (!packageName.equals(item.getVersion())) {
                ++index;
                item.setIndex(index);
                temp.add(item);

            }
        }
        if (view != null && view instanceof AppListView) {
            ((AppListView) view).showApps(temp);
        }
    }

    /**
     * Each of the next three methods converts through a different mapper call, and they do nothing
     * unless the view is an AppListView.
     */
    final void showCategories(Collection<BookInfo> list) {
        if (view != null && view instanceof AppListView) {
            ((AppListView) view).showApps(appMapper.toParamItems(list));
        }
    }

    final void showSections(Collection<RecordDetail> list) {
        if (view != null && view instanceof AppListView) {
            ((AppListView) view).showApps(appMapper.toTaskItems(list));
        }
    }

    final void showFiltered(Collection list) {
        if (view != null && view instanceof AppListView) {
            ((AppListView) view).showApps(itemMapper.toTopicItems(list));
        }
    }

    /**
     * The mapper's list is copied into a new ArrayList, so the view gets its own list instance.
     */
    void showMyApps(Collection list) {
        ArrayList<MultiTypeDelegate> apps = appMapper.toBannerItems((List) list);
        ArrayList<MultiTypeDelegate> temp = new ArrayList<>(apps);
        if (view != null && view instanceof AppListView) {
            ((AppListView) view).showApps(temp);
        }
    }

    /**
     * Changes the passed error's type to REFRESH_REQUEST even when no view is set, then shows it
     * as a banner.
     */
    void showError(ErrorResult error) {
        error.setType(ErrorType.REFRESH_REQUEST);
        if (view != null) {
            view.showBanner(error);
        }
    }

    final void showFilteredItems(SelectionView selectionView, Collection response) {
        if (view != null && view instanceof SummaryView) {
            ((SummaryView) view).showSummary(itemMapper.toCardGroups(response, selectionView));
        }
    }

    /**
     * results is unboxed, so it must be non-null.
     */
    void showAutoUpdate(Boolean results) {
        if (view != null && view instanceof PageView) {
            ((PageView) view).setLoading(results.booleanValue());
        }
    }

    void showStatus(DownloadRecord result) {
        if (view != null && view instanceof PageView) {
            ((PageView) view).showCoupon(result);
        }
    }

    void showResult(DownloadTaskDto result) {
        if (view != null && view instanceof PageView) {
            ((PageView) view).showTitle(result);
        }
    }

    /**
     * A null or empty collection sends null to showItems instead of a mapped list; the second
     * argument is always 2.
     */
    final void showRecentItems(SelectionView useCase, Collection items) {
        if (view != null && view instanceof ItemListView) {
            ((ItemListView) view).showItems(
                    items != null && items.size() != 0 ?
                            itemMapper.toCardViewList(items, useCase) : null,
                    2);
        }
    }

    /**
     * The count array starts as {-1, -1} and is passed to the mapper, which may fill it. A view
     * that implements both contracts gets showIds first and then showApps. If the mapper leaves
     * the array untouched, the view receives -1 for both.
     */
    void showItemsWithCount(SelectionView itemsView, Collection expand) {
        int[] count = new int[]{-1, -1};
        Collection<MultiTypeDelegate> items = itemMapper.toDownloadList(expand, count, itemsView);
        if (view != null && view instanceof IdListView) {
            ((IdListView) view).showIds(count);
        }
        if (view != null && view instanceof AppListView) {
            ((AppListView) view).showApps(items);
        }
    }

    final void showAppsByFilter(SelectionView useCase, Collection response) {
        if (view != null && view instanceof AppListView) {
            ((AppListView) view).showApps(itemMapper.toCardItems(response, useCase));
        }
    }

    void showPackages(Collection packs) {
        if (view != null && view instanceof SummaryView) {
            ((SummaryView) view).showSummary(itemMapper.toTopicGroup(packs));
        }
    }

    /**
     * Unlike showError, this keeps the error's own type.
     */
    void passRequestToView(ErrorResult ell) {
        if (view != null) {
            view.showBanner(ell);
        }
    }

    /**
     * The clicked button index is ignored. The delete is sent without a callback, and the dialog
     * is dismissed right away without waiting for the result.
     */
    void onDialogConfirm(DownloadTask task, DialogInterface dialogInterface, int i) {
        accountUseCase.deleteTask(task, null);
        dialogInterface.dismiss();
    }

    /**
     * The status value is not used. A DialogView gets a positive action bound to this item, and
     * other views are ignored.
     */
    void onStatusChanged(DownloadTask item, Boolean status) {
        if (view != null && view instanceof DialogView) {
            ((DialogView) view).setPositiveAction(DialogClickAction.create(this, item));
        }
    }

    /**
     * Static no-op callback targets for results that need no handling.
     */
    static void noopBoolean(Boolean b) {
        // no operation
    }

    static void noopVoid(Void v) {
        // no operation
    }

}
