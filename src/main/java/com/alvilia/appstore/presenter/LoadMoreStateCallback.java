/*
 * Error callback of loadCategory: casts the emitted value to ErrorResult and passes it to
 * handleRefreshRequest, which sets its type to REFRESH_REQUEST before showing the banner when a
 * view is attached.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class LoadMoreStateCallback implements Action1
{
    private final AppListPresenter2 presenter;

    private LoadMoreStateCallback(AppListPresenter2 presenter)
    {
        this.presenter = presenter;
    }

    public static Action1 create(AppListPresenter2 presenter)
    {
        return new LoadMoreStateCallback(presenter);
    }

    @Override
    public void call(Object value)
    {
        presenter.handleRefreshRequest((ErrorResult) value);
    }
}
