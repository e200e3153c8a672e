/*
 * Error callback of loadAppsByCategory: the emitted value is cast to ErrorResult and passed to
 * handleLoadMoreRequest, which sets its type to LOAD_MORE_REQUEST and shows it as a banner when a
 * view is attached.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class ErrorStateCallback implements Action1
{
    private final AppListPresenter2 presenter;

    private ErrorStateCallback(AppListPresenter2 presenter)
    {
        this.presenter = presenter;
    }

    public static Action1 create(AppListPresenter2 presenter)
    {
        return new ErrorStateCallback(presenter);
    }

    @Override
    public void call(Object value)
    {
        presenter.handleLoadMoreRequest((ErrorResult) value);
    }
}
