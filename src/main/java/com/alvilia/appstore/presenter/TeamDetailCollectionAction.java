/*
 * Binds a TeamPresenter to a click listener. A repository's success callback supplies only the
 * collection, and this action calls showTopList with that collection and the listener captured at
 * creation time.
 */
package com.alvilia.appstore.presenter;

import java.util.Collection;

import com.alvilia.appstore.ui.view.contract.ItemClickListener;
import rx.functions.Action1;

final class TeamDetailCollectionAction implements Action1<Collection>{
    private final TeamPresenter presenter;
    private final ItemClickListener view;

    private TeamDetailCollectionAction(TeamPresenter presenter,ItemClickListener view){
        this.presenter = presenter;
        this.view = view;
    }
    public static Action1<Collection> create(TeamPresenter presenter,ItemClickListener view){
        return new TeamDetailCollectionAction(presenter,view);
    }

    @Override
    public void call(Collection items) {
        presenter.showTopList(view,items);
    }
}
