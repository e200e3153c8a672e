/*
 * Success callback of loadPage: casts each emitted value to Collection and passes it to showGrid,
 * which shows only non-empty results on a DataView.
 */
package com.alvilia.appstore.presenter;

import java.util.Collection;

import rx.functions.Action1;

final class CollectionUpdateCallback implements Action1
{
    private final AppListPresenter2 presenter;

    private CollectionUpdateCallback(AppListPresenter2 presenter)
    {
        this.presenter = presenter;
    }

    public static Action1 create(AppListPresenter2 presenter)
    {
        return new CollectionUpdateCallback(presenter);
    }

    @Override
    public void call(Object value)
    {
        presenter.showGrid((Collection) value);
    }
}
