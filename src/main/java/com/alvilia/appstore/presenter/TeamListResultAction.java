/*
 * Adapts a TeamListPresenter to an error callback, passing each ErrorResult to notifyLoadMore,
 * which relabels it as a load-more request and shows it as a banner if a view is attached.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import rx.functions.Action1;

final class TeamListResultAction implements Action1<ErrorResult>{
    private final TeamListPresenter presenter;
    private TeamListResultAction(TeamListPresenter presenter){
        this.presenter = presenter;
    }
    public static Action1<ErrorResult> create(TeamListPresenter presenter){
        return new TeamListResultAction(presenter);
    }
    @Override
    public void call(ErrorResult errorResult) {
        presenter.notifyLoadMore(errorResult);
    }
}
