package com.alvilia.appstore.presenter;

import java.util.Collection;

import rx.functions.Action1;

/**
 * Adapts an Action1 to AppPagePresenter.showAppPage. The emitted value must be a Collection, or
 * the cast throws.
 */
final class CollectionSetCallback implements Action1
{
    private final AppPagePresenter presenter;

    private CollectionSetCallback(AppPagePresenter presenter)
    {
        this.presenter = presenter;
    }

    public static Action1 create(AppPagePresenter presenter)
    {
        return new CollectionSetCallback(presenter);
    }

    @Override
    public void call(Object value)
    {
        presenter.showAppPage((Collection) value);
    }
}
