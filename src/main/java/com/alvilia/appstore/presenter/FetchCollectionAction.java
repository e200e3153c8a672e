/*
 * RxJava Action1 that passes each emitted Collection straight to AppListPresenter.showFiltered. It
 * keeps no state besides the presenter supplied to create.
 */
package com.alvilia.appstore.presenter;

import java.util.Collection;

import rx.functions.Action1;

final class FetchCollectionAction implements Action1<Collection> {
    private final AppListPresenter presenter;

    private FetchCollectionAction(final AppListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Collection> create(final AppListPresenter appListPresenter) {
        return new FetchCollectionAction(appListPresenter);
    }

    @Override
    public void call(final Collection appInfos) {
        this.presenter.showFiltered(appInfos);
    }
}
