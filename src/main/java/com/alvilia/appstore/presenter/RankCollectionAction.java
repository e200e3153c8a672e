/*
 * Adapts a RankPresenter to an Action1 so a repository's success callback hands the loaded
 * collection straight to showItems, which ignores it when no view is attached.
 */
package com.alvilia.appstore.presenter;

import java.util.Collection;

import rx.functions.Action1;

final class RankCollectionAction implements Action1<Collection> {
    private final RankPresenter presenter;
    private RankCollectionAction(RankPresenter presenter){
        this.presenter = presenter;
    }
    public static Action1<Collection> create(RankPresenter presenter){
        return new RankCollectionAction(presenter);
    }

    @Override
    public void call(Collection customers) {
        presenter.showItems(customers);
    }
}
