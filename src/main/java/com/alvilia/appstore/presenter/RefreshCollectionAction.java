/*
 * RxJava Action1 forwarding each emitted Collection to AppListPresenter.showSections. It is built
 * only through create and keeps just the presenter reference.
 */
package com.alvilia.appstore.presenter;

import java.util.Collection;

import rx.functions.Action1;

final class RefreshCollectionAction implements Action1<Collection> {
    private final AppListPresenter presenter;

    private RefreshCollectionAction(final AppListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Collection> create(final AppListPresenter appListPresenter) {
        return new RefreshCollectionAction(appListPresenter);
    }

    @Override
    public void call(final Collection sections) {
        this.presenter.showSections(sections);
    }
}
