/*
 * Loads team lists and related data from two repositories and turns team results into list rows
 * for an attached AppListView. loadTeamDetail is the only call whose results come back here: the
 * success collection flows through TeamListCollectionAction to showItems and buildItems, and
 * errors flow through TeamListResultAction to notifyLoadMore. The other load methods hand the
 * caller's callbacks straight to a repository. Marked @Singleton, so within its injection scope
 * one view reference is shared by every caller, and setView replaces it.
 */
package com.alvilia.appstore.presenter;

import java.util.Collection;
import java.util.LinkedList;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.error.ErrorType;
import com.alvilia.android.architecture.domain.async.AppListRepository;
import com.alvilia.android.architecture.domain.async.TeamDataRepository;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.android.architecture.domain.params.VersionInfo;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.appstore.adapter2.ClanRecommendItem;
import com.alvilia.appstore.adapter2.DownloadTitleItem;
import com.alvilia.appstore.ui.view.contract.AppListView;
import com.alvilia.appstore.ui.view.contract.ItemClickListener;
import rx.functions.Action1;

@Singleton
public class TeamListPresenter{
	private final TeamDataRepository repository;
	private final AppListRepository dataSource;
	private AppListView view;

	@Inject TeamListPresenter(
			TeamDataRepository teamListDataRepository,
			AppListRepository appListRepository) {
		repository = teamListDataRepository;
		dataSource = appListRepository;
	}

    private ClanRecommendItem buildItem(BookInfo clan,BookInfo selected,ItemClickListener listener){
        final ClanRecommendItem item = new ClanRecommendItem();
        item.setClan(clan);
        // joined depends only on whether a selection exists, not on which team this is. entered
        // needs a selection whose page count equals this team's, and the null check comes first so
        // a missing selection never reaches getPageCount.
        item.setJoined(selected == null);
        item.setEntered(selected != null && selected.getPageCount() == clan.getPageCount());
        item.setItemListener(listener);
        return item;
    }

	private Collection<MultiTypeDelegate> buildItems(Collection<BookInfo> clans,BookInfo selected,ItemClickListener listener){
        final Collection<MultiTypeDelegate> delegates = new LinkedList<>();
        int index = 0;
        for (BookInfo clan:
             clans) {
            // A single header row precedes the first team, so three teams give four delegates, and
            // an empty collection gives an empty list with no header.
            if(index == 0){
                final DownloadTitleItem title = new DownloadTitleItem();
                title.setShowClear(false);
                title.setCount(-1);
                title.setTitle("战队列表");
                delegates.add(title);
            }
            delegates.add(buildItem(clan,selected,listener));
            index++;
        }
		return delegates;
	}

    void notifyLoadMore(ErrorResult error){
        // The type is set before the view check, so the passed error is changed even when no view
        // is attached, and it must not be null.
        error.setType(ErrorType.LOAD_MORE_REQUEST);
        if(view != null){
            view.showBanner(error);
        }
    }
    void showItems(BookInfo selected,ItemClickListener listener,Collection clans){
        if(view != null) {
            view.showApps(buildItems(clans, selected, listener));
        }
    }
	public void loadPage(int offset, Action1<VersionInfo> result, Action1<ErrorResult> error){
		repository.fetchVersionInfo(offset,result,error);
	}

	public void setView(AppListView view) {
		this.view = view;
	}
	
	public void loadTeamDetail(String userId,BookInfo selected,ItemClickListener listener){
		repository.fetchBooks(userId,(Action1) TeamListCollectionAction.create(this,selected,listener), TeamListResultAction.create(this));
	}
	
	public void loadByType(String android, String app_list_type, int i, Action1<TokenResponse> action1, Action1<ErrorResult> action12) {
		dataSource.refreshToken(android, app_list_type, i, action1, action12);	
	}
	
	public void loadByKeys(String android,String type, String star, String packageName,
			String userId, Action1<BookInfo> infoCallback,
			Action1<ErrorResult> errorCallback) {
		repository.searchBook(android, type, star, packageName, userId, infoCallback, errorCallback);
	}

}
