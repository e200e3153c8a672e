/*
 * Success callback of loadCategory: holds the SelectionView given at creation and passes it, with
 * each emitted value cast to Collection, to showCommentItems, which shows the cards through
 * showApps on any attached view.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.appstore.ui.view.contract.SelectionView;

import java.util.Collection;

import rx.functions.Action1;

final class SecondaryListCallback implements Action1
{
    private final AppListPresenter2 presenter;
    private final SelectionView listener;

    private SecondaryListCallback(AppListPresenter2 presenter, SelectionView listener)
    {
        this.presenter = presenter;
        this.listener = listener;
    }

    public static Action1 create(AppListPresenter2 presenter, SelectionView listener)
    {
        return new SecondaryListCallback(presenter, listener);
    }

    @Override
    public void call(Object value)
    {
        presenter.showCommentItems(listener, (Collection) value);
    }
}
