/*
 * Pairs a presenter with the SelectionView given at creation. Each emitted Collection goes to
 * showAppsByFilter together with that view, so results land in the view chosen when the
 * subscription was built, not in whichever view is current when they arrive.
 */
package com.alvilia.appstore.presenter;

import java.util.Collection;

import com.alvilia.appstore.ui.view.contract.SelectionView;

import rx.functions.Action1;

final class ItemCollectionAction implements Action1<Collection> {
    private final AppListPresenter presenter;
    private final SelectionView itemView;

    private ItemCollectionAction(final AppListPresenter presenter, final SelectionView itemView) {
        this.presenter = presenter;
        this.itemView = itemView;
    }

    public static Action1<Collection> create(final AppListPresenter appListPresenter, final SelectionView itemView) {
        return new ItemCollectionAction(appListPresenter, itemView);
    }

    @Override
    public void call(final Collection appInfos) {
        this.presenter.showAppsByFilter(this.itemView, appInfos);
    }
}
