/*
 * Wraps an AppListPresenter as an RxJava Action1, so each emitted Collection is handed to
 * showGroupList. The raw Collection type means element types are not checked here.
 */
package com.alvilia.appstore.presenter;

import java.util.Collection;

import rx.functions.Action1;

final class CollectionAction2 implements Action1<Collection> {
    private final AppListPresenter presenter;

    private CollectionAction2(final AppListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Collection> create(final AppListPresenter appListPresenter) {
        return new CollectionAction2(appListPresenter);
    }

    @Override
    public void call(final Collection strings) {
        this.presenter.showGroupList(strings);
    }
}
