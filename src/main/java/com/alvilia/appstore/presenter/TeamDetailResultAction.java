/*
 * Adapts a TeamPresenter to an error callback by handing each ErrorResult to onRequestLoadMore,
 * holding nothing but the presenter reference.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import rx.functions.Action1;

final class TeamDetailResultAction implements Action1<ErrorResult>{
    private final TeamPresenter presenter;
    private TeamDetailResultAction(TeamPresenter presenter){
        this.presenter = presenter;
    }
    public static Action1<ErrorResult> create(TeamPresenter presenter){
        return new TeamDetailResultAction(presenter);
    }
    @Override
    public void call(ErrorResult errorResult) {
        presenter.onRequestLoadMore(errorResult);
    }
}
