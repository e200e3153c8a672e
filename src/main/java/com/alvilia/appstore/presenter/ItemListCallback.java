/*
 * Success callback of loadAppsByCategory: keeps the SelectionView given at creation and, for each
 * emitted Collection, calls showSearchItems with it, so the cards are grouped and shown only on a
 * SummaryView. A non-Collection value throws on the cast.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.appstore.ui.view.contract.SelectionView;

import java.util.Collection;

import rx.functions.Action1;

final class ItemListCallback implements Action1
{
    private final AppListPresenter2 presenter;
    private final SelectionView listener;

    private ItemListCallback(AppListPresenter2 presenter, SelectionView listener)
    {
        this.presenter = presenter;
        this.listener = listener;
    }

    public static Action1 create(AppListPresenter2 presenter, SelectionView listener)
    {
        return new ItemListCallback(presenter, listener);
    }

    @Override
    public void call(Object value)
    {
        presenter.showSearchItems(listener, (Collection) value);
    }
}
