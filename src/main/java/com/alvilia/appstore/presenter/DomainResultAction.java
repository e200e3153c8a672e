/*
 * RxJava Action1 that routes each ErrorResult to AppListPresenter.showError. The presenter is
 * fixed through create, which is the only way to build one because the constructor is private.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class DomainResultAction implements Action1<ErrorResult> {
    private final AppListPresenter presenter;

    private DomainResultAction(final AppListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<ErrorResult> create(final AppListPresenter appListPresenter) {
        return new DomainResultAction(appListPresenter);
    }

    @Override
    public void call(final ErrorResult errorResult) {
        this.presenter.showError(errorResult);
    }
}
