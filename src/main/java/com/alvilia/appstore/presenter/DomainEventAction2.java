/*
 * RxJava Action1 that forwards each ErrorResult it receives to AppListPresenter.passRequestToView.
 * It differs from DomainResultAction only in the presenter method it targets.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class DomainEventAction2 implements Action1<ErrorResult> {
    private final AppListPresenter presenter;

    private DomainEventAction2(final AppListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<ErrorResult> create(final AppListPresenter appListPresenter) {
        return new DomainEventAction2(appListPresenter);
    }

    @Override
    public void call(final ErrorResult errorResult) {
        this.presenter.passRequestToView(errorResult);
    }
}
