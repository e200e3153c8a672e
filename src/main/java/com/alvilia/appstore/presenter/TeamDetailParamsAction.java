/*
 * Adapts a TeamPresenter to a BookInfo callback, passing each received value to updateItem; the
 * action keeps no state beyond the presenter reference.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.params.BookInfo;
import rx.functions.Action1;

final class TeamDetailParamsAction implements Action1<BookInfo>{
    private final TeamPresenter presenter;
    private TeamDetailParamsAction(TeamPresenter presenter){
        this.presenter = presenter;
    }
    public static Action1<BookInfo> create(TeamPresenter presenter){
        return new TeamDetailParamsAction(presenter);
    }
    @Override
    public void call(BookInfo params) {
            presenter.updateItem(params);
    }
}
