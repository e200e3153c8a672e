package com.alvilia.appstore.presenter;

import java.util.Collection;

import rx.functions.Action1;

/**
 * Adapts an Action1 to AppListPresenter.showAppPage. The emitted value must be a Collection, or
 * the cast throws.
 */
final class CollectionSetCallback implements Action1
{
    private final AppListPresenter presenter;

    private CollectionSetCallback(AppListPresenter presenter)
    {
        this.presenter = presenter;
    }

    public static Action1 create(AppListPresenter presenter)
    {
        return new CollectionSetCallback(presenter);
    }

    @Override
    public void call(Object value)
    {
        presenter.showAppPage((Collection) value);
    }
}
