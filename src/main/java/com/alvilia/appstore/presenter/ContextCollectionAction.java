/*
 * Binds a presenter and a Context into an RxJava Action1. Each emitted Collection is forwarded,
 * together with that Context, to showFilteredApps.
 */
package com.alvilia.appstore.presenter;

import android.content.Context;

import java.util.Collection;

import rx.functions.Action1;

final class ContextCollectionAction implements Action1<Collection> {
    private final AppListPresenter presenter;
    /**
     * Captured once at creation and reused for every later emission, so it must stay valid for as
     * long as the subscription can fire.
     */
    private final Context context;

    private ContextCollectionAction(final AppListPresenter presenter, final Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    public static Action1<Collection> create(final AppListPresenter appListPresenter, final Context context) {
        return new ContextCollectionAction(appListPresenter, context);
    }

    @Override
    public void call(final Collection appInfos) {
        this.presenter.showFilteredApps(this.context, appInfos);
    }
}
