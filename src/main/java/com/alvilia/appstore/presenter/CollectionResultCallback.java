/*
 * Adapts the success path of submitRating: each emitted value is cast to Collection and handed to
 * showAllItems on the captured presenter, so any other value type throws ClassCastException.
 */
package com.alvilia.appstore.presenter;

import java.util.Collection;

import rx.functions.Action1;

final class CollectionResultCallback implements Action1
{
    private final AppListPresenter2 presenter;

    private CollectionResultCallback(AppListPresenter2 presenter)
    {
        this.presenter = presenter;
    }

    public static Action1 create(AppListPresenter2 presenter)
    {
        return new CollectionResultCallback(presenter);
    }

    @Override
    public void call(Object value)
    {
        presenter.showAllItems((Collection) value);
    }
}
