/*
 * Adapts an RxJava Boolean emission into a presenter call: each value this action receives is
 * passed unchanged to AppListPresenter.showAutoUpdate on the presenter given to create.
 */
package com.alvilia.appstore.presenter;

import rx.functions.Action1;

final class BooleanAction implements Action1<Boolean> {
    private final AppListPresenter presenter;

    private BooleanAction(final AppListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Boolean> create(final AppListPresenter appListPresenter) {
        return new BooleanAction(appListPresenter);
    }

    @Override
    public void call(final Boolean b) {
        this.presenter.showAutoUpdate(b);
    }
}
