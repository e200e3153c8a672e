/*
 * Loads team data through one repository and turns each BookInfo into list items for an attached
 * view, while rank requests pass straight through to a second repository. Team lists get a title
 * row followed by one item per team, marked from the caller's own team. Top lists keep at most
 * three plain items. Results reach the view only when one is set, and top-list and single-item
 * updates also need it to implement ItemUpdateView.
 */
package com.alvilia.appstore.presenter;

import java.util.Collection;
import java.util.LinkedList;

import javax.inject.Inject;

import com.alvilia.android.architecture.domain.async.AppListRepository;
import com.alvilia.android.architecture.domain.async.TeamDataRepository;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.error.ErrorType;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.adapter.ViewFactory;
import com.alvilia.appstore.adapter2.ClanRecommendItem;
import com.alvilia.appstore.adapter2.DownloadTitleItem;
import com.alvilia.appstore.ui.view.contract.AppListView;
import com.alvilia.appstore.ui.view.contract.ItemClickListener;
import com.alvilia.appstore.ui.view.contract.ItemUpdateView;

import rx.functions.Action1;

public class TeamPresenter {

    private final TeamDataRepository teamUseCase;
    private final AppListRepository rankUseCase;
    /**
     * Set by setView; while null, every result and error banner is dropped.
     */
    private AppListView view;

    @Inject
    TeamPresenter(TeamDataRepository teamUseCase,
                  AppListRepository rankUseCase){
        this.teamUseCase = teamUseCase;
        this.rankUseCase = rankUseCase;
    }

    /**
     * Joined is set true when mine is null. Entered is true only when mine is given and its page
     * count equals the team's. For example, mine with 12 and a team with 12 gives joined false and
     * entered true, while a null mine gives joined true and entered false.
     */
    private ClanRecommendItem buildItem(BookInfo clan,
                                        BookInfo mine,
                                        ItemClickListener itemListener) {
        ClanRecommendItem item = new ClanRecommendItem();
        item.setClan(clan);
        item.setJoined(mine == null);
        item.setEntered(mine != null && mine.getPageCount() == clan.getPageCount());
        item.setItemListener(itemListener);
        return item;
    }

    /**
     * Leaves joined and entered at the item's defaults.
     */
    private ClanRecommendItem buildSimpleItem(BookInfo clan,
                                              ItemClickListener itemListener) {
        ClanRecommendItem item = new ClanRecommendItem();
        item.setClan(clan);
        item.setItemListener(itemListener);
        return item;
    }

    /**
     * The title row is added only before the first team, so an empty collection yields an empty
     * list and three teams yield four items. clans must be non-null.
     */
    private Collection<MultiTypeDelegate> buildTeamList(Collection<BookInfo> clans,
                                                        BookInfo mine,
                                                        ItemClickListener itemListener) {
        Collection<MultiTypeDelegate> collection = new LinkedList<MultiTypeDelegate>();
        int index = 0;
        for(BookInfo item : clans){
            if(index == 0){
                DownloadTitleItem titleItem = new DownloadTitleItem();
                titleItem.setShowClear(false);
                titleItem.setCount(-1);
                titleItem.setTitle("战队列表");
                collection.add(titleItem);
            }
            collection.add(buildItem(item,mine,itemListener));
            ++index;
        }
        return collection;
    }

    /**
     * Keeps at most the first three teams in iteration order; for example, five teams give three
     * items.
     */
    private Collection<ViewFactory> buildTopList(Collection<BookInfo> clans,
                                                        ItemClickListener itemListener) {
        Collection<ViewFactory> collection = new LinkedList<ViewFactory>();
        int index = 0;
        for(BookInfo item : clans){
            if(index >= 3) break;
            collection.add(buildSimpleItem(item,itemListener));
            ++index;
        }
        return collection;
    }

    /**
     * Changes the error's type to LOAD_MORE_REQUEST even when no view is set.
     */
    void onRequestLoadMore(ErrorResult use) {
        use.setType(ErrorType.LOAD_MORE_REQUEST);
        if (view != null) {
            view.showBanner(use);
        }
    }

    /**
     * The success action is built with the listener and passed through a raw cast; errors go to an
     * action built from this presenter.
     */
    public void loadTeams(ItemClickListener itemListener) {
        teamUseCase.fetchBooks((Action1) TeamDetailCollectionAction.create(this, itemListener),
                TeamDetailResultAction.create(this));
    }

    private void showTeamList(BookInfo mine,ItemClickListener itemListener,Collection<BookInfo> clans) {
        if (view != null) {
            view.showApps(buildTeamList(clans,mine,itemListener));
        }
    }

    void showTopList(ItemClickListener itemListener,Collection<BookInfo> clans) {
        if (view != null && view instanceof ItemUpdateView) {
            ((ItemUpdateView)view).updateItems(buildTopList(clans,itemListener));
        }
    }

    /**
     * mine and the listener are captured by the lambda. A success value that is not a Collection
     * throws on the cast, and errors are shown as load-more banners.
     */
    public void loadTeamDetail(String teamId, BookInfo mine, ItemClickListener itemListener) {
        teamUseCase.fetchBooks(teamId,
                o -> showTeamList(mine,itemListener,(Collection<BookInfo>)o),
                o -> onRequestLoadMore((ErrorResult) o));
    }

    void updateItem(BookInfo clan) {
        if (view != null && view instanceof ItemUpdateView) {
            ((ItemUpdateView) view).updateItem(clan);
        }
    }

    public void setView(AppListView view) {
        this.view = view;
    }

    /**
     * Errors go to the caller's callback, not to the view.
     */
    public void loadMembers(String teamId, Action1<ErrorResult> errorCallback){
        teamUseCase.fetchBook(teamId,TeamDetailParamsAction.create(this),errorCallback);
    }

    /**
     * Pure pass-through; the presenter's view is not used.
     */
    public void loadRank(String type, String subType, int pageIndex,
                         Action1<TokenResponse> callback,
                         Action1<ErrorResult> errorCallback) {
        rankUseCase.fetchToken(type,subType,pageIndex,callback,errorCallback);
    }
}
