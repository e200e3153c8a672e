/*
 * Error callback of loadListByIds: the value is cast to ErrorResult and passed to
 * handleRefreshRequest, which retypes it REFRESH_REQUEST and shows it as a banner when a view is
 * attached.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class RequestStateCallback implements Action1
{
    private final AppListPresenter2 presenter;

    private RequestStateCallback(AppListPresenter2 presenter)
    {
        this.presenter = presenter;
    }

    public static Action1 create(AppListPresenter2 presenter)
    {
        return new RequestStateCallback(presenter);
    }

    @Override
    public void call(Object value)
    {
        presenter.handleRefreshRequest((ErrorResult) value);
    }
}
