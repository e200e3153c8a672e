/*
 * Error callback of loadByIds: casts the emitted value to ErrorResult and passes it to
 * handleLoadMoreRequest, which retypes it as LOAD_MORE_REQUEST before showing a banner.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class ErrorCallback implements Action1
{
    private final AppListPresenter2 presenter;

    private ErrorCallback(AppListPresenter2 presenter)
    {
        this.presenter = presenter;
    }

    public static Action1 create(AppListPresenter2 presenter)
    {
        return new ErrorCallback(presenter);
    }

    @Override
    public void call(Object value)
    {
        presenter.handleLoadMoreRequest((ErrorResult) value);
    }
}
