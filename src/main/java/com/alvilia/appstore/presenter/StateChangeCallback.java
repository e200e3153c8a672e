/*
 * Error callback of submitRating: casts the emitted value to ErrorResult and passes it to
 * handleLoadMoreRequest, which sets its type to LOAD_MORE_REQUEST and shows it as a banner when a
 * view is attached.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.error.ErrorResult;

import rx.functions.Action1;

final class StateChangeCallback implements Action1
{
    private final AppListPresenter2 presenter;

    private StateChangeCallback(AppListPresenter2 presenter)
    {
        this.presenter = presenter;
    }

    public static Action1 create(AppListPresenter2 presenter)
    {
        return new StateChangeCallback(presenter);
    }

    @Override
    public void call(Object value)
    {
        presenter.handleLoadMoreRequest((ErrorResult) value);
    }
}
